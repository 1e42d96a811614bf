/*
 * One points record parsed from JSON, with every key required. Only currentStatus is an int; the
 * rest are kept as the text the server sent.
 */
package com.sydenex.bean;

import org.json.JSONException;
import org.json.JSONObject;

/** 积分记录 */
public class CreditRecord {
	private int currentStatus;
	private String pointContent;// 备注
	private String occurringTime;// 时间（毫秒）
	private String pointType;// 4021为支出
	private String point;

	public int getCurrentStatus() {
		return currentStatus;
	}

	public String getPointContent() {
		return pointContent;
	}

	public String getOccurringTime() {
		return occurringTime;
	}

	public String getPointType() {
		return pointType;
	}

	public String getPoint() {
		return point;
	}

	/**
	 * getInt also accepts numeric text, and getString turns numbers into text, so both forms from
	 * the server parse.
	 */
	public CreditRecord(JSONObject jsonObject) throws JSONException {
		currentStatus = jsonObject.getInt("currentStatus");
		pointContent = jsonObject.getString("pointContent");
		occurringTime = jsonObject.getString("occurringTime");
		pointType = jsonObject.getString("pointType");
		point = jsonObject.getString("point");
	}
}
