/*
 * Holds one attendance check record, parsed from a server JSON object into public fields.
 */
package com.sydenex.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckLog {
	public int id;
	public int projectId;
	public int userId;
	public String projectName;
	public String startLocation;
	public String startTime;
	public String userName;
	public String endTime;

	public CheckLog(JSONObject jsonObject) throws JSONException {
		id = jsonObject.getInt("id");
		projectId = jsonObject.getInt("projectId");
		userId = jsonObject.getInt("userId");
		projectName = jsonObject.getString("projectName");
		// startLocation and endTime are optional and stay null when absent; every other key is
		// required, and a missing one throws JSONException.
		if (jsonObject.has("startLocation")) {
			startLocation = jsonObject.getString("startLocation");
		}
		startTime = jsonObject.getString("startTime");
		userName = jsonObject.getString("userName");
		if (jsonObject.has("endTime")) {
			endTime = jsonObject.getString("endTime");
		}
	}

}
