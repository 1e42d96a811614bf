/*
 * A project and the user's group in it, parsed from JSON with every key required. The coordinates
 * stay as strings and must be parsed before any arithmetic. distance is read as a double and is in
 * metres, the same unit that StringUtil.GetDistance returns.
 */
package com.sydenex.bean;

import org.json.JSONException;
import org.json.JSONObject;

/** 项目 */
public class Project {
	private String projectId;
	private String projectName;
	private String groupId;
	private String groupName;
	/** 组长id */
	private String headId;
	/**
	 * Public text fields; parse them with Double.parseDouble before passing them to GetDistance.
	 */
	public String projectLongitude;
	public String projectLatitude;
	/** 工地范围（米） */
	public double distance;

	public String getProjectId() {
		return projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getHeadId() {
		return headId;
	}

	public Project(JSONObject jsonObject) throws JSONException {
		projectId = jsonObject.getString("projectId");
		projectName = jsonObject.getString("projectName");
		groupId = jsonObject.getString("groupId");
		groupName = jsonObject.getString("groupName");
		headId = jsonObject.getString("headId");
		projectLongitude = jsonObject.getString("projectLongitude");
		projectLatitude = jsonObject.getString("projectLatitude");
		distance = jsonObject.getDouble("distance");
	}
}
