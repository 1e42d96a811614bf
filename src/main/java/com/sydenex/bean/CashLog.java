/*
 * Holds one payment log entry parsed from a server JSON object, with a getter and a setter for
 * each field. The constructor requires currentStatus, id, occurringTime, payAmount and payType,
 * and throws JSONException if any is absent. orderNumber and payContent are read only when present
 * and otherwise stay null.
 */
package com.sydenex.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class CashLog {
	private int currentStatus;// 支付状态
	private int id;
	private String occurringTime;// 操作时间
	private String orderNumber;// 交易编号
	/**
	 * Stored as text; nothing in this class parses it as a number.
	 */
	private String payAmount;// 钱数
	private String payContent;// 备注
	private String payType;// 操作类型

	public int getCurrentStatus() {
		return currentStatus;
	}

	public void setCurrentStatus(int currentStatus) {
		this.currentStatus = currentStatus;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getOccurringTime() {
		return occurringTime;
	}

	public void setOccurringTime(String occurringTime) {
		this.occurringTime = occurringTime;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getPayContent() {
		return payContent;
	}

	public void setPayContent(String payContent) {
		this.payContent = payContent;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public CashLog(JSONObject jsonObject) throws JSONException {
		currentStatus = jsonObject.getInt("currentStatus");
		id = jsonObject.getInt("id");
		occurringTime = jsonObject.getString("occurringTime");
		// Optional key: without the has check getString would throw on entries that lack it, so
		// orderNumber stays null instead.
		if (jsonObject.has("orderNumber")) {
			orderNumber = jsonObject.getString("orderNumber");

		}
		payAmount = jsonObject.getString("payAmount");
		payType = jsonObject.getString("payType");
		if (jsonObject.has("payContent")) {
			payContent = jsonObject.getString("payContent");
		}
	}

}
