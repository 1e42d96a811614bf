/*
 * Static helpers for input checks, money and time formatting, and distance on the earth. The
 * checks use whole-string regex matches. Each time helper builds a new SimpleDateFormat in the
 * default time zone, so no formatter is shared between threads.
 */
package com.sydenex.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 字符串、时间工具
 */
public class StringUtil {
	/** 地球半径（米） */
	private static final double EARTH_RADIUS = 6378137;

	public static boolean isStringEmpty(String str) {
		// Text that is only whitespace counts as empty.
		return str == null || str.trim().length() == 0;
	}

	/** 手机号：1[3-9]开头的11位数字 */
	public static boolean isMobile(String mobile) {
		// matches requires the whole string to fit, so surrounding spaces or a country prefix
		// fail; a null argument throws NullPointerException.
		return mobile.matches("1[3-9]\\d{9}");
	}

	/** 身份证号：18位（末位可为X）或老的15位 */
	public static boolean isIDCardNum(String num) {
		return num.matches("\\d{17}[\\dXx]|\\d{15}");
	}

	/** 保留两位小数，如 12.5 -> 12.50 */
	public static String getShowPrice(String price) {
		// Rounds half up, so 12.345 becomes 12.35; non-numeric text throws NumberFormatException.
		return new BigDecimal(price).setScale(2, RoundingMode.HALF_UP).toString();
	}

	/** yyyy-MM-dd HH:mm:ss 转毫秒 */
	public static long getTimeStamp(String time) throws ParseException {
		// Text not in this exact pattern throws ParseException.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
	}

	public static String getFormatTime(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
	}

	public static String getCurrentDay() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	public static String getCurrentTime() {
		return new SimpleDateFormat("HH:mm").format(new Date());
	}

	public static String getYearAndMonth() {
		return new SimpleDateFormat("yyyy-MM").format(new Date());
	}

	/** 秒数显示为 08时05分03秒 */
	public static String getDisplayWorkTime(long seconds) {
		// For example, 29103 seconds: 29103/3600 = 8, 29103%3600 = 303, 303/60 = 5 and 303%60 = 3,
		// giving 08时05分03秒. Hours above 99 print with more than two digits.
		return String.format("%02d时%02d分%02d秒", seconds / 3600,
				seconds % 3600 / 60, seconds % 60);
	}

	public static String getResourceString(String template, String value) {
		return String.format(template, value);
	}

	/** 两个经纬度之间的距离（米） */
	public static double GetDistance(double lng1, double lat1, double lng2,
			double lat2) {
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = Math.toRadians(lng1) - Math.toRadians(lng2);
		// Haversine formula on a sphere of EARTH_RADIUS metres; the arguments come longitude
		// first, then latitude.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b / 2), 2)));
		return s * EARTH_RADIUS;
	}
}
