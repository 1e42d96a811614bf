/* Stand-in for xUtils 2 BitmapUtils: downloads, decodes and shows images, with a memory cache and a disk-cache folder. */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;

public class BitmapUtils {

	private File diskCacheDir;
	private LruCache<String, Bitmap> memoryCache;
	private BitmapDisplayConfig defaultConfig;
	private boolean paused;

	/** 内存缓存占堆的比例；磁盘缓存大小不做限制 */
	public BitmapUtils(Context context, String diskCachePath, float memoryCachePercent, int diskCacheSize) {
		diskCacheDir = new File(diskCachePath);
		diskCacheDir.mkdirs();
		memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() * memoryCachePercent)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	// 内存缓存总是开启
	public void configMemoryCacheEnabled(boolean enabled) {
	}

	public void configDefaultDisplayConfig(BitmapDisplayConfig config) {
		defaultConfig = config;
	}

	public void display(final ImageView view, final String url) {
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
			return;
		}
		final BitmapDisplayConfig config = defaultConfig;
		final Handler handler = new Handler(Looper.getMainLooper());
		view.setImageDrawable(config.getLoadingDrawable());
		// Each display that misses memoryCache starts its own Thread, whereas xUtils 2 runs its
		// loads on a shared thread pool.
		new Thread(new Runnable() {
			@Override
			public void run() {
				waitIfPaused();
				final Bitmap bitmap = load(url, config);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The result is set on the view even if the view has since been given
						// another url, whereas xUtils 2 first checks that the view still waits for
						// this load.
						if (bitmap != null) {
							view.setImageBitmap(bitmap);
						} else {
							view.setImageDrawable(config.getLoadFailedDrawable());
						}
					}
				});
			}
		}).start();
	}

	public synchronized void pause() {
		paused = true;
	}

	public synchronized void resume() {
		paused = false;
		notifyAll();
	}

	public void clearMemoryCache(String url) {
		memoryCache.remove(url);
	}

	public void clearDiskCache(String url) {
		diskFile(url).delete();
	}

	public Bitmap getBitmapFromMemCache(String url, BitmapDisplayConfig config) {
		// The config is ignored and the bare url is the key, unlike xUtils 2, whose memory cache
		// key also depends on the display config.
		return memoryCache.get(url);
	}

	private synchronized void waitIfPaused() {
		while (paused) {
			try {
				wait();
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private File diskFile(String url) {
		try {
			return new File(diskCacheDir, URLEncoder.encode(url, "UTF-8"));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** 磁盘缓存没有就下载，再按最大尺寸解码并放入内存缓存 */
	private Bitmap load(String url, BitmapDisplayConfig config) {
		File file = diskFile(url);
		try {
			if (!file.exists()) {
				InputStream in = new URL(url).openStream();
				OutputStream out = new FileOutputStream(file);
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
				}
				out.close();
				in.close();
			}
		} catch (IOException e) {
			file.delete();
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		BitmapSize max = config.getBitmapMaxSize();
		options.inSampleSize = 1;
		while (max.getWidth() > 0 && max.getHeight() > 0 && (options.outWidth / options.inSampleSize > max.getWidth()
				|| options.outHeight / options.inSampleSize > max.getHeight())) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = config.getBitmapConfig();
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
		if (bitmap == null) {
			file.delete();
		} else {
			memoryCache.put(url, bitmap);
		}
		return bitmap;
	}
}
