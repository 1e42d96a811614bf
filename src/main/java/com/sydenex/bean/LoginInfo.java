/*
 * Login result parsed from JSON: user id, token and mobile, all required keys. Only the mobile can
 * be changed afterwards.
 */
package com.sydenex.bean;

import org.json.JSONException;
import org.json.JSONObject;

/** 登录信息 */
public class LoginInfo {
	private String userId;
	private String token;
	private String mobile;

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public LoginInfo(JSONObject jsonObject) throws JSONException {
		userId = jsonObject.getString("userId");
		token = jsonObject.getString("token");
		mobile = jsonObject.getString("mobile");
	}
}
