/*
 * Draws one month as a 7x7 grid: a row of weekday names starting on Sunday, then up to six week
 * rows. showCalendar sets the year, the 1-based month and the days with attendance, and
 * setTodayStatus sets today's state; both redraw the view. Today's status colour takes priority
 * over the attendance colour. Days with neither are drawn as plain numbers, with today in blue.
 */
package com.sydenex.view;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sydenex.bean.AttendInfo;

/**
 * 月历：标出本月有考勤的日期和今天的状态
 */
public class KCalendar extends View {
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	private int year;
	/** 1-12 */
	private int month;
	/** 有考勤的日期 */
	private Set<Integer> attendDays = new HashSet<Integer>();
	/** 今天：1 上班中，2 已下班 */
	private int todayStatus;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public KCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void showCalendar(int year, int month, ArrayList<AttendInfo> attendInfos) {
		this.year = year;
		this.month = month;
		attendDays.clear();
		for (AttendInfo info : attendInfos) {
			attendDays.add(info.day);
		}
		invalidate();
	}

	public void setTodayStatus(int status) {
		todayStatus = status;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 7列 x 7行（星期一行 + 最多6周）
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The height is resolved from the width, so the view is square when the parent allows it.
		setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cw = getWidth() / 7f;
		float ch = getHeight() / 7f;
		float radius = Math.min(cw, ch) * 0.4f;
		mPaint.setTextSize(Math.min(cw, ch) * 0.4f);
		float textOffset = mPaint.getTextSize() / 3;
		mPaint.setColor(Color.GRAY);
		for (int i = 0; i < 7; i++) {
			canvas.drawText(WEEK[i], cw * i + cw / 2, ch / 2 + textOffset, mPaint);
		}
		Calendar c = Calendar.getInstance();
		// today stays 0 unless the shown month is the current month, so no cell gets today's
		// styling in other months.
		int today = c.get(Calendar.YEAR) == year
				&& c.get(Calendar.MONTH) == month - 1 ? c
				.get(Calendar.DAY_OF_MONTH) : 0;
		c.set(year, month - 1, 1);
		// Column of day 1, from 0 for Sunday to 6 for Saturday, in the same order as WEEK.
		int first = c.get(Calendar.DAY_OF_WEEK) - 1;
		int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int day = 1; day <= days; day++) {
			// For example, with first = 3: day 1 is pos 3, column 3, row 1, and day 5 is pos 7,
			// column 0, row 2. The +1 in y skips the weekday row.
			int pos = first + day - 1;
			float x = cw * (pos % 7) + cw / 2;
			float y = ch * (pos / 7 + 1) + ch / 2;
			int circleColor = 0;
			// todayStatus 1 gives orange and any other non-zero value gives green; 0 means today
			// falls through to the attendance check.
			if (day == today && todayStatus != 0) {
				circleColor = Color.parseColor(todayStatus == 1 ? "#ff9900" : "#4cb84b");
			} else if (attendDays.contains(day)) {
				circleColor = Color.parseColor("#2984ea");
			}
			if (circleColor != 0) {
				mPaint.setColor(circleColor);
				canvas.drawCircle(x, y, radius, mPaint);
				// Numbers drawn inside a circle are white.
				mPaint.setColor(Color.WHITE);
			} else {
				mPaint.setColor(day == today ? Color.parseColor("#2984ea") : Color.BLACK);
			}
			canvas.drawText(String.valueOf(day), x, y + textOffset, mPaint);
		}
	}
}
