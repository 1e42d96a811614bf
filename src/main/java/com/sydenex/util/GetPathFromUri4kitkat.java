/*
 * Turns an image Uri into a file path. File Uris return their path directly, and content Uris are
 * queried for the DATA column. A document Uri is first turned into a query on the external images
 * table. Other schemes and empty results return null.
 */
package com.sydenex.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 4.4及以上从Uri取图片文件路径
 */
public class GetPathFromUri4kitkat {

	public static String getPath(Context context, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if (!"content".equalsIgnoreCase(uri.getScheme())) {
			return null;
		}
		String selection = null;
		String[] args = null;
		if (DocumentsContract.isDocumentUri(context, uri)) {
			// 文档形式 image:123
			args = new String[] { DocumentsContract.getDocumentId(uri).split(":")[1] };
			selection = MediaStore.Images.Media._ID + "=?";
			uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, selection, args,
				null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			// Closed only after the single read; only the first row is used.
			cursor.close();
		}
		return path;
	}
}
