/*
 * Loads a photo from the path given in the intent, scales it to the screen and turns it upright by
 * its EXIF orientation, then shows it in a CropView with a square crop box. getNewBitmap sets
 * screenWidth, which is the box side, and getData may shrink it to the bitmap height. A tap on
 * save runs cropBitmap on a worker thread. It cuts the square from the shown bitmap, writes it to
 * a file named by the time, and returns that path as the result under the key bitmap.
 */
package com.sydenex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydenex.constant.ConstantValues;
import com.sydenex.util.BitmapUtil;
import com.sydenex.util.FileUtils;
import com.sydenex.view.CropView;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 照片截图
 *
 */
@ContentView(R.layout.activity_crop_bitmap)
public class ImageCropActivity extends BaseActivity{

	private Bitmap bp;
	private CropView cropView;
	float scale;
	/**
	 * Side in pixels of the square crop box. getNewBitmap sets it to the screen's short side for a
	 * 90 or 270 degree photo, or to the screen width otherwise. getData uses the default image
	 * width when loading fails and caps the side at the bitmap height. cropBitmap shrinks it again
	 * to fit the chosen square.
	 */
	private int screenWidth;
	RelativeLayout frame;
	private TextView tv_nljl;
	
	
	@Override
	protected void onDestroy() {
		cropView=null;
		bp=null;
		frame=null;
		super.onDestroy();
	}

	@Override
	protected void getData() {
		String bitmapPath=getIntent().getStringExtra("bitmapPath");
		final int width=getIntent().getIntExtra("width", 0);
		final int height=getIntent().getIntExtra("height", 0);
		
		// Null when the file can't be read or decoded; the default face image is used instead.
		bp=getNewBitmap(bitmapPath);
		
		if(bp==null){
			bp = BitmapFactory.decodeResource(getResources(),R.drawable.default_userface);
			// The box side follows the default image, not any screen size set during the failed
			// load.
			screenWidth = bp.getWidth();
		}

		// The box must fit the bitmap height; for a 1080 x 810 bitmap the side drops from 1080 to
		// 810.
		if(bp.getHeight()<screenWidth){
			screenWidth=bp.getHeight();
		}
		cropView = new CropView(ImageCropActivity.this,bp, screenWidth, screenWidth);
		frame = (RelativeLayout) findViewById(R.id.layout_frame);
		frame.removeAllViews();
		
		ViewGroup.LayoutParams pare= new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
		frame.addView(cropView,pare);
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void cropBitmap(CropView cropView, Bitmap bp){
		// Fills positionX and positionY, which are used below as the top-left corner of the cut.
		cropView.getCropXY();
		int x=cropView.positionX;
		int y=cropView.positionY;
		int bitmapWidth=bp.getWidth();
		int bitmapHeight=bp.getHeight();
		System.out.println("bitmap croped , bitmapWdith="+bitmapWidth+" ,bitmapHeight="+bitmapHeight+",x="+x+",y="+y+",screenWidth ="+screenWidth);
		if(x<0)x=0;
		if(y<0)y=0;
		// Shrinks the side so the square stays inside the bitmap both ways. For a 720 x 540 bitmap
		// with side 540, x=300 and y=0: widthMin is 420 and heightMin is 540, so a 420 x 420
		// square is cut.
		int widthMin=screenWidth;
		if(screenWidth+x>bitmapWidth){
			widthMin=bitmapWidth-x;
		}
		int heightMin=screenWidth;
		if(screenWidth+y>bitmapHeight){
			heightMin=bitmapHeight-y;
		}
		screenWidth = Math.min(widthMin, heightMin);
		System.out.println("bitmap changed , bitmapWdith="+bitmapWidth+" ,bitmapHeight="+bitmapHeight+",x="+x+",y="+y+",screenWidth ="+screenWidth);
		
		Bitmap resizeBitmap=Bitmap.createBitmap(bp, x , y, screenWidth, screenWidth);
		String rootPath = FileUtils.getRootPath();
		String pathString = ConstantValues.DINGDING_PATH + "/" + ConstantValues.IMAGE_FILE + "/";
		// The name is the current time in milliseconds, with no extension; the same string is
		// returned to the caller.
		String postfilename = pathString + System.currentTimeMillis();
		BitmapUtil.savePhotoToSDCard(resizeBitmap, postfilename);
		this.bp=null;
		Intent intent=new Intent();
		intent.putExtra("bitmap", postfilename);
		setResult(RESULT_OK,intent);
		finish();
	}
	
	/**
	 * Any other orientation value, a missing tag or a read failure gives 0.
	 */
	public static int readPictureDegree(String path) {//利用ExifInterface获取图片的方向的角度
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);//获取相机拍照时的旋转角度
			System.out.println("orientation="+ orientation);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	@OnClick(R.id.rl_right)
	public void saveBitmap(View v){
		// The crop and file write run off the UI thread. The button is disabled so a second tap
		// cannot start another crop.
		// The worker keeps its own references, as onDestroy clears the fields.
		final CropView view = cropView;
		final Bitmap bitmap = bp;
		new Thread(){
			@Override
			public void run() {
				cropBitmap(view, bitmap);
			}
		}.start();
		v.setClickable(false);
	}
	
	private Bitmap getNewBitmap(String pathOfInputImage){
		Bitmap resizedBitmap = null;
		try {
			int degree = readPictureDegree(pathOfInputImage);
			if(degree!=0&&degree!=180){
				// rotated by 90 or 270 degrees: width and height are swapped
				InputStream in = null;
				in = new FileInputStream(pathOfInputImage);
				BitmapFactory.Options options = new BitmapFactory.Options();

				// The first pass reads only the size, so the sample size can be chosen before
				// pixels are decoded.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(in, null, options);
				
				in.close();
				in = null;
				
				int inWidth = options.outHeight;
				int inHeight = options.outWidth;
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				
				// Take a photo stored as 4000 x 3000 at 90 degrees on a 1080 x 1920 screen. Then
				// inWidth is 3000, inHeight is 4000, dstWidth is 1080 and dstHeight is
				// 1080*4000/3000 = 1440.
				int shortSide=dm.heightPixels < dm.widthPixels ? dm.heightPixels : dm.widthPixels;
				screenWidth=shortSide;
				
				int dstWidth = screenWidth;
				int dstHeight = (dstWidth * inHeight) / inWidth;

				in = new FileInputStream(pathOfInputImage);

				options = new BitmapFactory.Options();
				// The smaller ratio, here min(2, 2) = 2, keeps the decoded bitmap at least the
				// target size on both sides: 2000 x 1500 in stored orientation.
				options.inSampleSize = Math.min((inWidth / dstWidth),
						(inHeight / dstHeight));

				Bitmap roughBitmap = BitmapFactory.decodeStream(in, null, options);
				in.close();

				if (roughBitmap == null) {
					resizedBitmap=null;
				} else {
					int nwidth = roughBitmap.getWidth();
					int nheight = roughBitmap.getHeight();
					// The stored height becomes the width after rotation, so it is scaled to dstWidth.
					float teScale = (float)dstWidth/(float)roughBitmap.getHeight();
		            Matrix matrix = new Matrix();
		            scale=teScale;
		            // Scale first, then rotate: 2000 x 1500 times 0.72 is 1440 x 1080, and the 90
		            // degree turn makes it 1080 x 1440.
		            matrix.postScale( teScale, teScale);
		            
		            matrix.postRotate(degree); 
		            resizedBitmap = Bitmap.createBitmap(roughBitmap, 0, 0,roughBitmap.getWidth(), roughBitmap.getHeight(),matrix, false);   
				}
				
			}else{
				InputStream in = null;
				in = new FileInputStream(pathOfInputImage);
				BitmapFactory.Options options = new BitmapFactory.Options();

				options.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(in, null, options);

				in.close();
				in = null;

				int inWidth = options.outWidth;
				int inHeight = options.outHeight;
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				
				// An upright or upside-down photo targets the full screen width, with the height
				// kept in proportion.
				screenWidth=dm.widthPixels;
				
				int dstWidth = dm.widthPixels;
				int dstHeight = (screenWidth * options.outHeight)/ options.outWidth;

				in = new FileInputStream(pathOfInputImage);

				options = new BitmapFactory.Options();
				// The larger ratio is used here, so the decoded bitmap can be smaller than the
				// target and is then scaled up. For example, 3000 x 4000 at width 1080 gives
				// dstHeight 1440 and sample 2; it decodes to 1500 x 2000 and is scaled to 1080 x
				// 1440.
				options.inSampleSize = Math.max((inWidth / dstWidth),
						(inHeight / dstHeight));

				Bitmap roughBitmap = BitmapFactory.decodeStream(in, null, options);
				in.close();

				if (roughBitmap == null) {
					resizedBitmap=null;
				} else {
					RectF inRect = new RectF(0, 0, roughBitmap.getWidth(),roughBitmap.getHeight());
					RectF outRect = new RectF(0, 0, dstWidth, dstHeight);

					Matrix m = new Matrix();
					m.setRectToRect(inRect, outRect, Matrix.ScaleToFit.CENTER);

					float[] values = new float[9];
					m.getValues(values);

					// The result is exactly dstWidth x dstHeight, with filtering, turned upright when
					// stored upside down.
					resizedBitmap = Bitmap.createScaledBitmap(roughBitmap,dstWidth, dstHeight, true);
					if (degree == 180) {
						// setRotate replaces the fitted mapping in m, so only the half turn is
						// applied to the scaled bitmap.
						m.setRotate(180);
						resizedBitmap = Bitmap.createBitmap(resizedBitmap, 0, 0, dstWidth, dstHeight, m, false);
					}
				}
			}
		} catch (IOException e) {
			Log.e("Image", e.getMessage(), e);
			return null;
		}
		return resizedBitmap;
	}
	
	/**
	 * Closes without a result, so the caller gets RESULT_CANCELED and no file is written.
	 */
	@OnClick(R.id.rl_left)
	public void back(View v){
		finish();
	}

	@Override
	public void onSuccess(Object obj, int taskId) {
		
	}
	
	@Override
	protected void bindValues() {
		
	}

}
