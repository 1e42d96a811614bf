/*
 * Draws a grey ring and, over it, an arc for time worked, with 360 degrees as 24 hours and -90,
 * the top, as midnight. startWork sets the arc's start to the current time and its length to 1
 * degree. setStartProgress and setProgress use postInvalidate, so other threads can call them. The
 * arc is blue while status is 1 and green otherwise.
 */
package com.sydenex.view;

import java.util.Calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 考勤表盘：24小时一圈，从上班时刻起画出已工作的弧
 */
public class RoundProgressBar extends View {
	/** 1 上班中，2 已打卡（记录已有） */
	public int status;
	/** 起始角度（画布角度，-90为正上方即0点） */
	private volatile int startProgress = -90;
	/** 已走过的角度，工作线程也会设置 */
	private volatile int progress;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF mOval = new RectF();

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setStyle(Paint.Style.STROKE);
	}

	public void setStartProgress(int startProgress) {
		this.startProgress = startProgress;
		postInvalidate();
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
		postInvalidate();
	}

	/** 刚上班打卡：从当前时刻开始 */
	public void startWork() {
		Calendar c = Calendar.getInstance();
		int minutes = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
		// For example, 09:30 is 570 minutes; 570*360/1440 = 142 in integer maths, and 142 - 90 =
		// 52 degrees on the canvas.
		startProgress = minutes * 360 / 1440 - 90;
		// A length of 1 makes onDraw show a sliver right away, because it draws the arc only when
		// progress > 0.
		progress = 1;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int size = Math.min(getWidth(), getHeight());
		float ringWidth = size / 15f;
		// Insetting by half the stroke width keeps the thick stroke inside the view, and the ring
		// is centred on the shorter side.
		float left = (getWidth() - size + ringWidth) / 2;
		float top = (getHeight() - size + ringWidth) / 2;
		mOval.set(left, top, left + size - ringWidth, top + size - ringWidth);
		mPaint.setStrokeWidth(ringWidth);
		// 底圈
		mPaint.setColor(Color.parseColor("#e5e5e5"));
		canvas.drawOval(mOval, mPaint);
		// 工作时间弧
		if (progress > 0) {
			mPaint.setColor(Color.parseColor(status == 1 ? "#2984ea"
					: "#4cb84b"));
			canvas.drawArc(mOval, startProgress, progress, false, mPaint);
		}
	}
}
