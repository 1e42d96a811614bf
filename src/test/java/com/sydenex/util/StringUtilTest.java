/*
 * Pins the StringUtil checks and formats that the screens rely on: the shapes of mobile and
 * ID-card numbers, money with two decimals, work durations, timestamp parsing and formatting, and
 * distance.
 */
package com.sydenex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void mobileAndIdCardChecksAcceptOnlyTheirShapes() {
		assertTrue(StringUtil.isMobile("13800000001"));
		// Rejected for its second digit, 2; the next two numbers fail on length, with 10 and 12
		// digits.
		assertFalse(StringUtil.isMobile("12800000001"));
		assertFalse(StringUtil.isMobile("1380000000"));
		assertFalse(StringUtil.isMobile("138000000011"));
		assertTrue(StringUtil.isIDCardNum("11010519900101123X"));
		// The 18-character form ending in X and the 15-digit form both pass; 16 digits, or a final
		// Y, fail.
		assertTrue(StringUtil.isIDCardNum("110105900101123"));
		assertFalse(StringUtil.isIDCardNum("1101051990010112"));
		assertFalse(StringUtil.isIDCardNum("11010519900101123Y"));
	}

	@Test
	public void formatsThatScreensShow() throws Exception {
		assertEquals("7000.00", StringUtil.getShowPrice("7000"));
		// Expects the decimal text to round half up: 12.505 becomes 12.51.
		assertEquals("12.51", StringUtil.getShowPrice("12.505"));
		// CheckFragment's spans need three 2-digit groups each followed by one character
		assertEquals("08时05分03秒", StringUtil.getDisplayWorkTime(8 * 3600 + 5 * 60 + 3));
		assertEquals("00时00分00秒", StringUtil.getDisplayWorkTime(0));
		long t = StringUtil.getTimeStamp("2024-05-06 07:08:09");
		// Parsing keeps the seconds: from 07:08:09 to 07:09:00 is 51 s, which is 60000 - 9000 ms.
		assertEquals(60000 - 9000, StringUtil.getTimeStamp("2024-05-06 07:09:00") - t);
		// Formatting drops the seconds.
		assertEquals("2024-05-06 07:08", StringUtil.getFormatTime(t));
	}

	@Test
	public void distanceIsInMetresWithLongitudeFirst() {
		// 0.01 degree of latitude is about 1113 m; of longitude at 39.9 N about 853 m
		assertEquals(1113, StringUtil.GetDistance(116.40, 39.90, 116.40, 39.91), 5);
		assertEquals(853, StringUtil.GetDistance(116.40, 39.90, 116.41, 39.90), 5);
	}
}
