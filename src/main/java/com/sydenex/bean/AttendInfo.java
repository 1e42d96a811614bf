/*
 * Builds one attendance record from a server JSON object and derives the day of the month from its
 * start timestamp.
 */
package com.sydenex.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AttendInfo {
	public int id;
	public int status;
	public int day;
	public int userId;
	public String startTime;
	public String endTime;
	public int projectId;

	public AttendInfo(JSONObject jsonObject) throws JSONException,
			ParseException {
		id = jsonObject.getInt("id");
		status = jsonObject.getInt("status");
		userId = jsonObject.getInt("userId");
		startTime = jsonObject.getString("startTime");

		// 签到日期（当月第几天）
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// parse throws ParseException when startTime does not match the pattern, which stops
		// construction.
		Date date = simpleDateFormat.parse(startTime);
		// Day of month, 1 to 31, in the default time zone; a start on the fifth of a month gives
		// 5.
		day = date.getDate();
	}

	public AttendInfo() {

	}

}
