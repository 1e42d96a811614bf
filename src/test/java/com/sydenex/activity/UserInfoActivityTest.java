/*
 * Covers the user info screen: the camera-to-crop-to-upload path for the avatar, the crop screen
 * on its own, the nickname edit and the QR code screen. The helpers stand in for Android's result
 * routing: nextForResult reads the intent the screen started for a result, photo writes a 640x480
 * JPEG with a given EXIF orientation, crop opens the crop screen the way the info screen does, and
 * save taps save and decodes the crop it hands back. The avatar test chains these: camera result,
 * crop request, crop result, then waiting for the upload to reach the backend.
 */
package com.sydenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raldero.R;
import com.sydenex.AppCase;
import com.sydenex.activity.login.ChangeMobileOneActivity;
import com.sydenex.view.CropView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class UserInfoActivityTest extends AppCase {

	/** The screen's next request for a result, as Android would route it. */
	private Intent nextForResult(Activity from) {
		return shadowOf(from).getNextStartedActivityForResult().intent;
	}

	@Test
	public void cameraPhotoIsCroppedAndUploadedAsAvatar() throws Exception {
		login("13800000001");
		final Activity info = open(UserInfoActivity.class);
		tap(info, R.id.iv_userface);
		// The avatar tap opens a popup window; its first entry chooses the camera.
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_first).performClick();
		Intent camera = nextForResult(info);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// the camera app writes its photo where it was asked to
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		FileOutputStream file = new FileOutputStream(out.getPath());
		Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
		file.close();
		// RESULT_OK with no data intent, as the camera returns when it was given an output file.
		shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);

		// After the photo the screen asks for a crop, passing the same file path as the bitmapPath
		// extra.
		Intent cropIntent = nextForResult(info);
		assertEquals(out.getPath(), cropIntent.getStringExtra("bitmapPath"));
		Activity crop = open(ImageCropActivity.class, cropIntent);
		save(crop);
		// The crop screen's own result intent is handed back to the info screen, which uploads the
		// cropped image.
		shadowOf(info).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
		waitUntil(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The avatar path is stored with the user's id as a prefix once the upload is
				// done.
				return backend.user("13800000001").optString("userHeader").startsWith("/upload/header/1-");
			}
		});
	}

	/** A 640x480 JPEG stored with this EXIF orientation. */
	private String photo(int orientation) throws Exception {
		File f = new File(app.getCacheDir(), "photo.jpg");
		FileOutputStream out = new FileOutputStream(f);
		Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		ExifInterface exif = new ExifInterface(f.getPath());
		// The orientation is stored as a string attribute and written back with saveAttributes.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + orientation);
		exif.saveAttributes();
		return f.getPath();
	}

	/** Opens the crop screen on this file, as UserInfoActivity asks for it. */
	private Activity crop(String path) {
		return open(ImageCropActivity.class, new Intent(app, ImageCropActivity.class).putExtra("bitmapPath", path));
	}

	/** Taps save and reads the crop that the screen hands back. */
	private Bitmap save(final Activity crop) throws Exception {
		// rl_right is the save button; the screen finishes once it has written the crop, so the
		// result is read after that.
		tap(crop, R.id.rl_right);
		waitUntil(() -> crop.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		// The result intent carries a file path under "bitmap", not the image itself.
		return BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra("bitmap"));
	}

	@Test
	public void unreadablePhotoCropsTheDefaultFace() throws Exception {
		// The file does not exist, yet a non-empty bitmap still comes back, so the crop screen
		// falls back to a default picture.
		assertTrue(save(crop(new File(app.getCacheDir(), "gone.jpg").getPath())).getWidth() > 0);
	}

	@Test
	public void pictureDraggedUpStillCrops() throws Exception {
		Activity crop = crop(photo(ExifInterface.ORIENTATION_NORMAL));
		View view = ((ViewGroup) crop.findViewById(R.id.layout_frame)).getChildAt(0);
		// Drawing once into a canvas of the view's size runs its drawing code, which sets up the
		// picture and frame before any touch.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
		// a touch beside the square frame drags the picture; it is let go far above the screen
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 2, -300, 0));
		save(crop);
	}

	@Test
	public void sidewaysPhotoIsShownScreenWide() throws Exception {
		Activity crop = crop(photo(ExifInterface.ORIENTATION_ROTATE_90));
		CropView view = (CropView) ((ViewGroup) crop.findViewById(R.id.layout_frame)).getChildAt(0);
		save(crop);
		// the square frame is as wide as the screen, so it starts at the picture's left edge
		assertEquals(0, view.positionX);
	}

	@Test
	public void nicknameIsSavedAndShownOnReturn() throws Exception {
		login("13800000001");
		// The controller lets the test pause and resume the info screen after the nickname result.
		ActivityController<UserInfoActivity> screen = Robolectric.buildActivity(UserInfoActivity.class).setup();
		Activity info = screen.get();
		tap(info, R.id.tv_dingding_nickname);
		Intent request = nextForResult(info);
		// The nickname screen is opened with the very intent the info screen asked for, so its
		// result goes back to that request.
		final Activity nick = open(NickNameActivity.class, request);
		type(nick, R.id.et_name, "老王");
		tap(nick, R.id.tv_save);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return nick.isFinishing();
			}
		});
		assertEquals("老王", backend.user("13800000001").getString("userNickname"));
		// The new nickname is also returned in the "username" extra.
		assertEquals("老王", shadowOf(nick).getResultIntent().getStringExtra("username"));
		shadowOf(info).receiveResult(request, Activity.RESULT_OK, shadowOf(nick).getResultIntent());
		// The nickname text shows the new value after the pause and resume.
		screen.pause().resume();
		assertEquals("老王", text(info, R.id.tv_dingding_nickname));
	}

	@Test
	public void qrCodeShowsServedImageAndChangeMobileOpens() throws Exception {
		login("13800000001");
		Activity info = open(UserInfoActivity.class);
		tap(info, R.id.iv_my_qrcode);
		Activity qr = next(info);
		final ImageView image = (ImageView) qr.findViewById(R.id.iv_qrcode);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				Drawable d = image.getDrawable();
				// The QR image is loaded from the backend, so the test waits until a bitmap 210
				// pixels wide is shown.
				return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 210;
			}
		});
		tap(info, R.id.iv_change_mobile);
		// The change-mobile button starts ChangeMobileOneActivity for a result.
		assertEquals(ChangeMobileOneActivity.class.getName(), nextForResult(info).getComponent().getClassName());
	}
}
