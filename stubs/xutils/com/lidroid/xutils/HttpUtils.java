/* Stand-in for xUtils 2 HttpUtils: HttpURLConnection on a background thread, callbacks on the main looper. */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HttpUtils {

	private int timeout = 15 * 1000;
	private String charset = "UTF-8";

	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void configResponseTextCharset(String charset) {
		this.charset = charset;
	}

	// 不保留 HTTP 缓存，以下两项不起作用
	public void configCurrentHttpCacheExpiry(long expiry) {
	}

	public void configHttpCacheSize(int size) {
	}

	public void send(HttpMethod method, String url, RequestCallBack<String> callBack) {
		send(method, url, null, callBack);
	}

	public void send(final HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<String> callBack) {
		final Handler handler = new Handler(Looper.getMainLooper());
		// Each send starts its own Thread, whereas xUtils 2 runs requests on a shared thread pool.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final ResponseInfo<String> info = new ResponseInfo<String>();
					info.result = request(method, url, params);
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(info);
						}
					});
				} catch (final HttpException e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e, e.getMessage());
						}
					});
				}
			}
		}).start();
	}

	private String request(HttpMethod method, String url, RequestParams params) throws HttpException {
		HttpURLConnection conn = null;
		try {
			// 非 ASCII 字符（及空格）按 UTF-8 百分号编码
			StringBuilder sb = new StringBuilder();
			for (byte b : url.getBytes("UTF-8")) {
				if (b <= ' ') {
					sb.append(String.format("%%%02X", b & 0xff));
				} else {
					sb.append((char) b);
				}
			}
			conn = (HttpURLConnection) new URL(sb.toString()).openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod(method.name());
			if (params != null) {
				StringBuilder body = new StringBuilder();
				for (NameValuePair pair : params.getBodyParams()) {
					if (body.length() > 0) {
						body.append('&');
					}
					body.append(URLEncoder.encode(pair.getName(), charset)).append('=')
							.append(URLEncoder.encode(pair.getValue(), charset));
				}
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
				OutputStream out = conn.getOutputStream();
				out.write(body.toString().getBytes(charset));
				out.close();
			}
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new HttpException(code + " " + conn.getResponseMessage(), null);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				bytes.write(buf, 0, n);
			}
			in.close();
			return new String(bytes.toByteArray(), charset);
		} catch (IOException e) {
			throw new HttpException(e.toString(), e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
