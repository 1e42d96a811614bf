/*
 * Loads images into ImageViews through one lazily created xUtils BitmapUtils instance with memory
 * and disk caching. The first call to from builds the singleton, which sets up the cache location,
 * the cache sizes and a shared display config. The instance methods prepend a fixed server host to
 * relative image paths before loading, clearing or looking up an image.
 */
package com.sydenex.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.sydenex.MyApp;
import com.sydenex.constant.ConstantValues;
import com.raldero.R;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.io.File;

/**
 * 图片加载工具 <br>
 * 1.BitmapSize内存缓存利用堆的百分比,diskCachePath硬盘缓存路径,
 * diskCacheSize硬盘缓存大小（大约）单位byte
 */
@SuppressLint("NewApi")
public class TBSBitmapUtil {
	private static float BITMAP_MEMERY_PERCENT = 0.5f; // 内存缓存
	/**
	 * 80 * 1024 * 1024 = 83,886,080 bytes of disk cache.
	 */
	private static int BITMAP_DISKCACHE_SIZE = 1024 * 1024 * 80; // 硬盘缓存
	private static Context mContext;
	private static TBSBitmapUtil tbsBitmapUtil;
	private static BitmapUtils bitmapUtils;
	private static BitmapDisplayConfig mBitmapDisplayConfig;

	private MyApp app;

	private TBSBitmapUtil(Context context) {
		this.mContext = context;
		this.app = (MyApp) context.getApplicationContext();
		FileUtils.getRootPath();
		String cachePath = ConstantValues.DINGDING_PATH + File.separator + ConstantValues.IMAGE_FILE_CACHE;
		bitmapUtils = new BitmapUtils(mContext, cachePath, BITMAP_MEMERY_PERCENT,BITMAP_DISKCACHE_SIZE);
		bitmapUtils.configMemoryCacheEnabled(true);
		this.initBitmapConfig();
		bitmapUtils.configDefaultDisplayConfig(mBitmapDisplayConfig);
	}

	/**
	 * Double-checked creation: only the context from the first call is used, and later calls
	 * return the same instance whatever context they pass.
	 */
	public static TBSBitmapUtil from(Context context) {
		if (tbsBitmapUtil == null) {
			synchronized (TBSBitmapUtil.class) {
				if (tbsBitmapUtil == null) {
					tbsBitmapUtil = new TBSBitmapUtil(context);
				}
			}
		}
		return tbsBitmapUtil;
	}

	private void initBitmapConfig() {
		mBitmapDisplayConfig = new BitmapDisplayConfig();
		mBitmapDisplayConfig.setBitmapConfig(Bitmap.Config.ARGB_8888);
		// The same placeholder drawable shows while an image loads and after a load fails.
		mBitmapDisplayConfig.setLoadingDrawable(mContext.getResources().getDrawable(R.drawable.default_userface));
		mBitmapDisplayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.default_userface));
		// Decoded bitmaps are capped at the screen size stored in shared data under screen_width
		// and screen_height.
		mBitmapDisplayConfig.setBitmapMaxSize(new BitmapSize(ShareDataUtils.getSharedIntData(mContext, "screen_width"),
				ShareDataUtils.getSharedIntData(mContext, "screen_height")));

	}

	public void displayImage(ImageView view, String uri) {
		// An empty path loads nothing, so the view keeps whatever it showed before.
		if(!StringUtil.isStringEmpty(uri)){
			bitmapUtils.display(view, "http://www.workapp.example" + uri);
		}

	}

	public void pause() {
		bitmapUtils.pause();
	}

	public void resumen() {
		bitmapUtils.resume();
	}

	/**
	 * Removes the image from both the memory cache and the disk cache.
	 */
	public void clearFromMemory(String uri) {
		bitmapUtils.clearMemoryCache("http://www.workapp.example" + uri);
		bitmapUtils.clearDiskCache("http://www.workapp.example" + uri);
	}

	public boolean isBitmapInMemory(String uri) {
		return bitmapUtils.getBitmapFromMemCache("http://www.workapp.example" + uri,
				mBitmapDisplayConfig) != null;
	}


}
