/*
 * Holds today's check-in record, built either from an id alone or from a server JSON object.
 */
package com.sydenex.bean;

import org.json.JSONException;
import org.json.JSONObject;

/** 今日签到 */
public class TodayAttend {
	public int id;
	public int projectId;
	public String startLocation;
	public String startTime;
	public int userId;
	public String endTime;
	public String endLocation;

	/**
	 * Only id is set; the other fields keep their defaults, 0 or null.
	 */
	public TodayAttend(int mId) {
		id = mId;
	}

	public TodayAttend(JSONObject json) throws JSONException {
		id = json.getInt("id");
		projectId = json.getInt("projectId");
		startLocation = json.getString("startLocation");
		startTime = json.getString("startTime");
		userId = json.getInt("userId");
		// endTime stays null when the key is absent; every other key read here is required.
		if (json.has("endTime")) {
			endTime = json.getString("endTime");
		} else {
			endTime = null;
		}

	}
}
