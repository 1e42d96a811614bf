/*
 * Builds a user's profile from one server JSON object, filling defaults for missing keys and
 * parsing nested projects, monthly attendance and today's attendance. The constructor does all of
 * the parsing; the getters and setters then expose or replace the values. Nested parsing is
 * delegated to Project, AttendInfo, TodayAttend and LoginInfo, so a malformed nested entry throws
 * JSONException or ParseException and no UserInfo is produced.
 */
package com.sydenex.bean;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
	/** 头像 */
	private String userHeader;
	/** 用户钱包余额 */
	private String userBanlance;
	private String userName;
	private String userNickname;
	/** 图片 */
	private String userQrcode;
	private int userPoint;
	private String userNumber;

	/**
	 * 身份验证状态，缺省为 6000
	 */
	private int isVerify;
	private String userIncome;
	/** 验证失败的原因 */
	private String verifyReason;
	private String userBalance;
	/**
	 * Built from the same top-level JSON object, not from a nested key.
	 */
	private LoginInfo mLoginInfo;
	/** 已支付 */
	private String userPaid;
	/** 可提现 */
	private String userRemain;

	/** 生日 */
	public String userBirthday;
	/** 性别 */
	public String userSex;
	/** 身份证 */
	public String userCardid;
	/** 今日签到 */
	public TodayAttend mTodayAttend;
	/** 本月签到信息 */
	public ArrayList<AttendInfo> attendInfos;
	/**
	 * Never null after construction: it is an empty list when the projects key is absent.
	 */
	private ArrayList<Project> projects;

	public ArrayList<Project> getProjects() {
		return projects;
	}

	public void setProjects(ArrayList<Project> projects) {
		this.projects = projects;
	}

	public String getUserBalance() {
		return userBalance;
	}

	public void setUserBalance(String userBalance) {
		this.userBalance = userBalance;
	}

	public int getIsVerify() {
		return isVerify;
	}

	public void setIsVerify(int isVerify) {
		this.isVerify = isVerify;
	}

	public String getVerifyReason() {
		return verifyReason;
	}

	public void setVerifyReason(String verifyReason) {
		this.verifyReason = verifyReason;
	}

	public String getUserIncome() {
		return userIncome;
	}

	public void setUserIncome(String userIncome) {
		this.userIncome = userIncome;
	}

	public LoginInfo getLoginInfo() {
		return mLoginInfo;
	}

	public void setLoginInfo(LoginInfo mLoginInfo) {
		this.mLoginInfo = mLoginInfo;
	}

	public String getUserRemain() {
		return userRemain;
	}

	public void setUserRemain(String userRemain) {
		this.userRemain = userRemain;
	}

	public String getUserPaid() {
		return userPaid;
	}

	public void setUserPaid(String userPaid) {
		this.userPaid = userPaid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserNickname() {
		return userNickname;
	}

	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	public String getUserQrcode() {
		return userQrcode;
	}

	public void setUserQrcode(String userQrcode) {
		this.userQrcode = userQrcode;
	}

	public int getUserPoint() {
		return userPoint;
	}

	public void setUserPoint(int userPoint) {
		this.userPoint = userPoint;
	}

	public String getUserBanlance() {
		return userBanlance;
	}

	public void setUserBanlance(String userBanlance) {
		this.userBanlance = userBanlance;
	}

	public String getUserNumber() {
		return userNumber;
	}

	public void setUserNumber(String userNumber) {
		this.userNumber = userNumber;
	}

	public String getUserHeader() {
		return userHeader;
	}

	public void setUserHeader(String userHeader) {
		this.userHeader = userHeader;
	}

	/**
	 * Each optional key is checked with has before it is read. A missing text field falls back to
	 * an empty string, and a missing money field falls back to "0.00". Money values stay strings
	 * throughout.
	 */
	public UserInfo(JSONObject jsonObject) throws JSONException, ParseException {
		if (jsonObject.has("userQrcode")) {
			userQrcode = jsonObject.getString("userQrcode");
		} else {
			userQrcode = "";
		}
		if (jsonObject.has("userPoint")) {
			userPoint = jsonObject.getInt("userPoint");
		} else {
			userPoint = 0;
		}
		if (jsonObject.has("userNickname")) {
			userNickname = jsonObject.getString("userNickname");
		} else {
			userNickname = "";
		}
		if (jsonObject.has("userName")) {
			userName = jsonObject.getString("userName");
		} else {
			userName = "";
		}
		if (jsonObject.has("userPaid")) {
			userPaid = jsonObject.getString("userPaid");
		} else {
			userPaid = "0.00";
		}
		if (jsonObject.has("userRemain")) {
			userRemain = jsonObject.getString("userRemain");
		} else {
			userRemain = "0.00";
		}
		// LoginInfo receives the whole object, so its own key rules apply, and any exception it
		// throws stops this constructor partway through.
		mLoginInfo = new LoginInfo(jsonObject);
		if (jsonObject.has("userIncome")) {
			userIncome = jsonObject.getString("userIncome");
		} else {
			userIncome = "0.00";
		}
		if (jsonObject.has("isVerify")) {
			isVerify = jsonObject.getInt("isVerify");
		} else {
			isVerify = 6000;
		}
		if (jsonObject.has("userBalance")) {
			userBalance = jsonObject.getString("userBalance");
		} else {
			userBalance = "0.00";
		}
		if (jsonObject.has("userNumber")) {
			userNumber = jsonObject.getString("userNumber");
		} else {
			userNumber = "";
		}
		if (jsonObject.has("userHeader")) {
			userHeader = jsonObject.getString("userHeader");
		} else {
			userHeader = "";
		}
		// The list is created before the key check, so an absent projects key leaves it empty
		// rather than null.
		ArrayList<Project> tempProjects = new ArrayList<Project>();
		// Reused for both the projects array and the monthAttend array.
		JSONArray mArray;
		if (jsonObject.has("projects")) {
			mArray = jsonObject.getJSONArray("projects");
			for (int i = 0; i < mArray.length(); i++) {
				Project temp = new Project(mArray.getJSONObject(i));
				tempProjects.add(temp);
			}
		}

		projects = tempProjects;

		// Each monthAttend entry needs a startTime that AttendInfo can parse; one bad entry throws
		// ParseException and aborts the whole profile.
		ArrayList<AttendInfo> attendInfos = new ArrayList<AttendInfo>();
		if (jsonObject.has("monthAttend")) {
			mArray = jsonObject.getJSONArray("monthAttend");
			for (int i = 0; i < mArray.length(); i++) {
				AttendInfo temp = new AttendInfo(mArray.getJSONObject(i));
				attendInfos.add(temp);
			}
		}
		// The local list shares the field's name, so this is needed to store it in the field.
		this.attendInfos = attendInfos;

		// Unlike the lists, mTodayAttend becomes null when the key is absent, so readers must
		// check it before use.
		if (jsonObject.has("todayAttend")) {

			mTodayAttend = new TodayAttend(jsonObject.getJSONObject("todayAttend"));
		} else {
			mTodayAttend = null;
		}

		// The three public profile strings default to an empty string, never null, when their keys
		// are missing.
		if (jsonObject.has("userSex")) {
			userSex = jsonObject.getString("userSex");
		} else {
			userSex = "";
		}

		if (jsonObject.has("userBirthday")) {
			userBirthday = jsonObject.getString("userBirthday");
		} else {
			userBirthday = "";
		}

		if (jsonObject.has("userCardid")) {
			userCardid = jsonObject.getString("userCardid");
		} else {
			userCardid = "";
		}
	}
}
