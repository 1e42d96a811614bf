/*
 * Shows a bitmap under a fixed-size crop frame, shades everything outside the frame, and lets the
 * user drag either the frame or the bitmap. A press inside the frame selects CROP mode and a press
 * elsewhere selects BACK mode. While the finger moves, a live offset is kept in the temp fields
 * and onDraw adds it; on release the offset is folded into the centre coordinates, which are then
 * clamped. The centres are first set on the first draw, which getCrop and getCropXY depend on when
 * they map the frame's top-left corner into bitmap pixels.
 */
package com.sydenex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/** 原图的View */

public class CropView extends View{
	static final int CROP=1;
	static final int BACK=2;
	
	protected static final String OBJECTLINE = "#ff255907";//手机截中框颜色
	protected static final String OBJECTCOLOR = "#33000000";//手机截中区域除裁剪框外的颜色
	
	private int backCenterX;
	private int backCenterY;
	private int cropCenterX;
	private int cropCenterY;
	/**
	 * Position of the press; moves and the release measure their displacement from it.
	 */
	private int touchx = 0;
	private int touchy = 0;
	/**
	 * Drag offsets in progress, added only when drawing; release resets them to zero after moving
	 * the matching centre.
	 */
	private int tempCropX = 0;
	private int tempCropY = 0;
	private int tempBackX = 0;
	private int tempBackY = 0;
	private int scnWidth = 0;
	private int scnHeight = 0;
	private int bitmapWidth = 0;
	private int bitmapHeight = 0;
	int mode = CROP;
	/**
	 * While true, onDraw calls initPoint, because the view's size is known only after layout.
	 */
	private Boolean initFlag = true;
	
	/**
	 * Set only by getCropXY.
	 */
	public int positionX=0;	//裁剪方框的位置离原图左边的距离
	public int positionY=0;

	private Bitmap source;
	private int cropWidth;
	private int cropHeight;
	public CropView(Context context,Bitmap bitmap,int scale_width,int scale_height) {
		super(context);
		source = bitmap;
		cropWidth = scale_width;
		cropHeight = scale_height;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (initFlag) {
			initPoint();
		}
		
		Paint paint = new Paint();
		try {
			// If drawing the bitmap throws, onDraw returns early, so the frame and shade are not
			// drawn either.
			canvas.drawBitmap(source, backCenterX -source.getWidth() /2 + tempBackX, backCenterY - source.getHeight()/2 + tempBackY, paint);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		RectF mRect =new RectF(cropCenterX-cropWidth /2 + tempCropX, cropCenterY-cropHeight /2 +
				tempCropY, cropCenterX+ cropWidth/2+tempCropX, cropCenterY+
				cropHeight/2+ tempCropY);
		paint.setColor(Color.parseColor(OBJECTLINE));
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(mRect, paint);
		
		int width = getWidth();
		int height = getHeight();
		paint.setColor(Color.parseColor(OBJECTCOLOR));
		paint.setStyle(Paint.Style.FILL);
		// Four bands cover the areas above, left of, right of and below the frame, so only its
		// inside stays unshaded; for a 400x400 frame centred at (540,960) the top band ends at
		// y=760 and the bottom band starts at 1160.
		canvas.drawRect(0, 0, width, cropCenterY-cropHeight/2 + tempCropY, paint);
		canvas.drawRect(0, cropCenterY-cropHeight/2 +tempCropY, cropCenterX+ tempCropX-cropWidth/2, cropCenterY+
				cropHeight/2 + tempCropY, paint);
		canvas.drawRect(cropCenterX+cropWidth/2 +tempCropX, cropCenterY-
				cropHeight/2+ tempCropY, width, cropCenterY+cropHeight/2 + tempCropY, paint);
		canvas.drawRect(0, cropCenterY+cropHeight/2 + tempCropY, width,
				height, paint);
	}
	
	/** 得到最终截取的图片 */
	public Bitmap getCrop() {
		// Uses the released centres only, ignoring any drag offset; for a frame of width 400
		// centred at 540 over a 1200-wide bitmap centred at 540, the cut starts at 340 - (-60) =
		// 400.
		int tempCutX = cropCenterX - cropWidth /2 - (backCenterX -
				source.getWidth() /2);
		int tempCutY = cropCenterY - cropHeight/2 - (backCenterY - source.getHeight()/2);

		// Bitmap.createBitmap throws if the rectangle reaches outside the source.
		Bitmap result = Bitmap.createBitmap(source, tempCutX, tempCutY, cropWidth, cropHeight);//截取图片
		return result;
	}
	
	/** 得到裁剪的位置 */
	public void getCropXY() {
		positionX = cropCenterX - cropWidth /2 - (backCenterX -
				source.getWidth() /2);
		positionY = cropCenterY - cropHeight/2 - (backCenterY - source.getHeight()/2);
	}
	private void initPoint() {
		scnWidth = this.getWidth();
		scnHeight = this.getHeight();
		bitmapWidth = source.getWidth();
		bitmapHeight = source.getHeight();
		int width = this.getWidth();
		int height = this.getHeight();

		backCenterX = width / 2;
		backCenterY = height / 2;
		cropCenterX = width / 2;
		cropCenterY = height / 2;
		initFlag = false;
	}

	/** 判断截图的区域是否包含坐标点x,y */
	public Boolean isPointInRect(int x, int y) {
		// The test uses strict inequalities and the released frame position, so a point on the
		// border counts as outside and selects BACK.
		if ((cropCenterX - cropWidth / 2 < x)
				&& (x < cropCenterX + cropWidth / 2)
				&& (cropCenterY - cropHeight / 2 < y)
				&& (y < cropCenterY + cropHeight / 2)) {
			return true;
		}
		return false;

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int eventaction = event.getAction();
		int X = (int) event.getX();
		int Y = (int) event.getY();
		switch (eventaction) {
		case MotionEvent.ACTION_DOWN: // 触屏事件
			touchx = X;
			touchy = Y;
			if (isPointInRect(X, Y)) {
				mode = CROP;
			} else {
				mode = BACK;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mode == CROP) {
				tempCropX = 0;
				// The frame is kept inside the view horizontally but inside the bitmap's vertical
				// extent; with a width of 400 in a 1080-wide view, a centre of 1000 becomes 880.
				cropCenterX = cropCenterX + X - touchx;
				if (cropCenterX - cropWidth / 2 < 0) {
					cropCenterX = cropWidth / 2;
				} else if (cropCenterX + cropWidth / 2 > scnWidth) {// 当剪切图像方框越界时，需要对剪切方框相应调整
					cropCenterX = scnWidth - cropWidth / 2;
				}

				tempCropY = 0;
				cropCenterY = cropCenterY + Y - touchy;
				if (cropCenterY - cropHeight / 2 < backCenterY - bitmapHeight
						/ 2) {
					cropCenterY = cropHeight / 2 + backCenterY - bitmapHeight
							/ 2;
				} else if (cropCenterY + cropHeight / 2 > backCenterY
						+ bitmapHeight / 2) {
					cropCenterY = backCenterY + bitmapHeight / 2 - cropHeight
							/ 2;
				}
			} else {
				tempBackX = 0;
				backCenterX = backCenterX + X - touchx;
				tempBackY = 0;
				backCenterY = backCenterY + Y - touchy;

				// Horizontally the bitmap keeps covering the view; with view 1080 and bitmap 1200 the
				// centre stays within 480..600. Vertically it keeps covering the crop frame.
				if (backCenterX + bitmapWidth / 2 < scnWidth) {
					backCenterX = scnWidth - bitmapWidth / 2;
				} else if (backCenterX - bitmapWidth / 2 > 0) {
					backCenterX = bitmapWidth / 2;
				}
				if (backCenterY - bitmapHeight / 2 > cropCenterY - cropHeight / 2) {
					backCenterY = cropCenterY - cropHeight / 2 + bitmapHeight / 2;
				} else if (backCenterY + bitmapHeight / 2 < cropCenterY + cropHeight / 2) {
					backCenterY = cropCenterY + cropHeight / 2 - bitmapHeight / 2;
				}
			}
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == CROP) {
				// Only the offsets change while moving, so clamping happens at release and the
				// frame may be drawn out of bounds during a drag.
				tempCropX = X - touchx;
				tempCropY = Y - touchy;
			} else {
				tempBackX = X - touchx;
				tempBackY = Y - touchy;
			}
			invalidate();
			break;
		}
		// Returning true keeps the move and up events coming to this view.
		return true;
	}

}
