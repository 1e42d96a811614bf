/*
 * A teammate's user name and group name parsed from JSON; a missing key throws JSONException.
 */
package com.sydenex.bean;

import org.json.JSONException;
import org.json.JSONObject;

/** 队友 */
public class Member {
	private String userName;
	private String groupName;

	public String getUserName() {
		return userName;
	}

	public String getGroupName() {
		return groupName;
	}

	public Member(JSONObject jsonObject) throws JSONException {
		userName = jsonObject.getString("userName");
		groupName = jsonObject.getString("groupName");
	}
}
