/*
 * Image helpers: decode a file scaled down toward 480x800, encode a bitmap as single-line Base64
 * JPEG text, and write a bitmap to a JPEG file.
 */
package com.sydenex.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * 图片处理工具
 */
public class BitmapUtil {

	/** 图片转Base64字符串（JPEG） */
	public static String Bitmap2StrByBase64(Bitmap bitmap) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Quality 80 trades some detail for size; NO_WRAP keeps the Base64 text free of line
		// breaks.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
		return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
	}

	/** 按480x800压缩读取图片 */
	public static Bitmap getSmallBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first decode only fills outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int inSampleSize = 1;
		// Doubles the sample size while halving once more still leaves at least 480x800. For
		// example, 2000x3000: 1000x1500 still fits, so the size becomes 2; at 4 the result is
		// 500x750, and 750 < 800 stops the loop, giving a 1000x1500 decode.
		while (options.outWidth / (inSampleSize * 2) >= 480
				&& options.outHeight / (inSampleSize * 2) >= 800) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/** 保存图片到指定路径 */
	public static void savePhotoToSDCard(Bitmap bitmap, String path) {
		File file = new File(path);
		// Creates any missing parent folders first, because the stream cannot create them.
		file.getParentFile().mkdirs();
		try {
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
