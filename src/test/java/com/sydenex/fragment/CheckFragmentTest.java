/*
 * Tests clocking in and out on the main screen. Records are seeded on the backend, a GPS fix is
 * faked through Robolectric's LocationManager shadow, and the check button is pressed. Each test
 * then reads back the button label, the backend records and what the dial and the calendar draw.
 * press waits for the button's new label, and draw renders a view onto a 700x700 bitmap so the
 * shadow canvas can count arcs and circles. counters finds the threads whose stack holds
 * CheckFragment.MyThread, so a test can see the duration counter start with the screen and end
 * with it.
 */
package com.sydenex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.raldero.R;
import com.sydenex.AppCase;
import com.sydenex.activity.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CheckFragmentTest extends AppCase {

	/**
	 * This user's attends array holds two records before a test adds any, as the counts of 2 and 4
	 * below assume.
	 */
	private static final String ME = "13800000001";

	/**
	 * Longitude comes first, in the same lng,lat order that Backend writes into startLocation and
	 * endLocation; the fix is stamped with the current time.
	 */
	private void stand(double lng, double lat) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLongitude(lng);
		l.setLatitude(lat);
		l.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
	}

	private void press(final Activity main, final String after) throws Exception {
		tap(main, R.id.btn_check);
		waitUntil(() -> text(main, R.id.btn_check).equals(after));
	}

	/** The drawn canvas of a view: its circles (calendar marks) and arcs (dial). */
	private Canvas draw(View v) {
		Canvas c = new Canvas(Bitmap.createBitmap(700, 700, Bitmap.Config.ARGB_8888));
		// Gives the view a 700x700 size before drawing; a view that has never been laid out has
		// zero size and would draw nothing.
		v.layout(0, 0, 700, 700);
		v.draw(c);
		return c;
	}

	/** A record of user 1 on the backend, at project 1. */
	private JSONObject seed(String start) throws Exception {
		// The id is fixed at 60, so seed is called at most once per test; the clock-out request
		// must send this id as attendId, or Backend's find fails with "没有该上班记录".
		JSONObject a = new JSONObject().put("id", 60).put("projectId", 1).put("startTime", start).put("startLocation", "116.40,39.90");
		backend.user(ME).getJSONArray("attends").put(a);
		return a;
	}

	@Test
	public void clockInAndOutAtTheSite() throws Exception {
		// Builds a day of this month other than today: "yyyy-MM-0" plus 1 gives the 1st, or the
		// 2nd when today is the 1st (on 2024-05-15 it is "2024-05-01"). The closed record then
		// falls in Backend's monthAttend but not in todayAttend, so today still starts at
		// clock-in.
		String day = new SimpleDateFormat("yyyy-MM-0").format(new Date()) + (new Date().getDate() == 1 ? 2 : 1);
		seed(day + " 08:00:00").put("endTime", day + " 17:00:00");
		JSONArray attends = backend.user(ME).getJSONArray("attends");
		login(ME);
		Activity main = open(MainActivity.class);
		assertEquals("阳光花园一期", text(main, R.id.tv_project_name));
		assertEquals(0, shadowOf(draw(main.findViewById(R.id.progress))).getArcPaintHistoryCount());
		// 0.0005 degrees east and 0.0003 north of 116.40,39.90 is about 43 m and 33 m away, at the
		// roughly 853 and 1113 m per 0.01 degree that StringUtilTest checks.
		stand(116.4005, 39.9003);
		press(main, "下班打卡");
		// Index 3 is the new clock-in: the two seeded records come first, then the one that seed()
		// added, and Backend's dowork branch appends after them.
		JSONObject record = attends.getJSONObject(3);
		assertEquals(1, record.getInt("projectId"));
		assertFalse(record.has("endTime"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_checked).getVisibility());
		// Allows one to five seconds of counting since the clock-in.
		waitUntil(() -> text(main, R.id.tv_duration).matches("00时00分0[1-5]秒"));
		assertEquals(1, shadowOf(draw(main.findViewById(R.id.progress))).getArcPaintHistoryCount());
		press(main, "已下班");
		// Clock-out writes endTime and endLocation into the open record in place, so the count
		// stays 4.
		assertEquals(4, attends.length());
		assertEquals("116.4005,39.9003", record.getString("endLocation"));
		assertEquals("您已下班", text(main, R.id.tv_status));
		assertFalse(main.findViewById(R.id.btn_check).isEnabled());
		// The calendar is expected to draw two marks, one for the seeded day and one for today.
		assertEquals(2, shadowOf(draw(main.findViewById(R.id.popupwindow_calendar))).getCirclePaintHistoryCount());
	}

	@Test
	public void clockInOnlyInsideTheSelectedSite() throws Exception {
		login(ME);
		Activity main = open(MainActivity.class);
		// This fix is refused for the first project, yet the same fix is accepted once iv_right
		// switches to the second one, so the range check follows the selected project.
		stand(116.38, 39.87);
		tap(main, R.id.btn_check);
		toast("不在工地范围内");
		assertEquals("上班打卡", text(main, R.id.btn_check));
		assertEquals(2, backend.user(ME).getJSONArray("attends").length());
		tap(main, R.id.iv_right);
		assertEquals("城南地铁站", text(main, R.id.tv_project_name));
		press(main, "下班打卡");
		// Backend stores the projectId from the request, so a value of 2 shows that the clock-in
		// went to the switched project.
		assertEquals(2, backend.user(ME).getJSONArray("attends").getJSONObject(2).getInt("projectId"));
	}

	@Test
	public void refusedClockInLeavesTheDialEmpty() throws Exception {
		login(ME);
		Activity main = open(MainActivity.class);
		// Replacing the stored token makes Backend's me() reject the app's token with code -1000,
		// whose message is the toast below.
		backend.user(ME).put("token", "signed in elsewhere");
		stand(116.4005, 39.9003);
		tap(main, R.id.btn_check);
		toast("该账号已经被其他设备登录，请重新登录");
		assertEquals("上班打卡", text(main, R.id.btn_check));
		assertEquals(0, shadowOf(draw(main.findViewById(R.id.progress))).getArcPaintHistoryCount());
	}

	/** The threads now running the working-time counter. */
	private Set<Thread> counters() {
		Set<Thread> counters = new HashSet<Thread>();
		// Scans the stack of every live thread; a thread with several matching frames is kept
		// once, because the set drops duplicates.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement frame : t.getStackTrace()) {
				if (frame.getClassName().equals(CheckFragment.MyThread.class.getName())) {
					counters.add(t);
				}
			}
		}
		return counters;
	}

	@Test
	public void openShiftCounterEndsWithTheScreen() throws Exception {
		// Counter threads left over from earlier tests may still be alive, so only the threads
		// that are new since this snapshot count as this screen's.
		Set<Thread> before = counters();
		seed(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 00:00:00");
		login(ME);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		final Set<Thread> mine = new HashSet<Thread>();
		// Keeps collecting new counter threads until one appears; exactly one is then expected.
		waitUntil(() -> {
			mine.addAll(counters());
			mine.removeAll(before);
			return !mine.isEmpty();
		});
		assertEquals(1, mine.size());
		// Runs the activity through pause, stop and destroy; its counter thread must then end
		// within the 3-second join.
		main.pause().stop().destroy();
		Thread t = mine.iterator().next();
		t.join(3000);
		assertFalse(t.isAlive());
	}

	@Test
	public void shiftOpenAtLoginCountsOnAndClocksOut() throws Exception {
		// The record starts at today's 00:00:00, so the elapsed hours equal the current hour: at
		// 14:20 the duration should start with "14时".
		JSONObject record = seed(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 00:00:00");
		login(ME);
		final Activity main = open(MainActivity.class);
		assertEquals("下班打卡", text(main, R.id.btn_check));
		assertEquals("您已上班", text(main, R.id.tv_status));
		waitUntil(() -> text(main, R.id.tv_duration).startsWith(String.format("%02d时", new Date().getHours())));
		final View dial = main.findViewById(R.id.progress);
		waitUntil(() -> shadowOf(draw(dial)).getArcPaintHistoryCount() == 1);
		// -90 degrees puts the arc's start at the top of the dial, since Android measures arc
		// angles clockwise from three o'clock.
		assertEquals(-90f, shadowOf(draw(dial)).getDrawnArc(0).startAngle, 0);
		stand(116.40, 39.90);
		press(main, "已下班");
		// The expected text is Double.toString of the simulated coordinates, 116.4 and 39.9,
		// joined with a comma as Backend does.
		assertEquals("116.4,39.9", record.getString("endLocation"));
	}
}
