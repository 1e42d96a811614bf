/*
 * Starts the camera app to take a photo written to a given file path.
 */
package com.sydenex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import java.io.File;

public class MobileUtil {
	public static void goCamera(Context context, int requestCode, String saveFileName) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		// The path is committed to default shared preferences under pic_locate first, so it can be
		// read back when the result arrives; context must be an Activity or the cast fails.
		preferences.edit().putString("pic_locate", saveFileName).commit();
		// 设置action类型，相机action类型
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// 指定拍照后图片的保存路径
		Uri imageUri = Uri.fromFile(new File(saveFileName));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		((Activity)context).startActivityForResult(intent, requestCode);
	}
}
