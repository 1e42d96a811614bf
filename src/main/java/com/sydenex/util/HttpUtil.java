/*
 * Sends form POST and query-string GET requests through one shared xUtils HttpUtils client,
 * configured once in a static block. Both methods flatten a raw Map of parameters, hand the
 * request to the client and return at once, and the outcome reaches the caller's RequestCallBack.
 */
package com.sydenex.util;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HttpUtil {

	/**
	 * Shared by every request, so the settings in the static block below apply to all calls.
	 */
	private static HttpUtils mHttpUtils = new HttpUtils();

	// 请求超时
	private static final int REQUEST_TIME = 15 * 1000;

	// 缓存大小
	private static final int CACHE_SIZE = 100 * 1024;

	// 缓存失效时间 ：30秒内有效
	private static final int CACHE_EXPIRY_TIME = 30 * 1000;

	static {

		// 设置请求超时时间
		mHttpUtils.configTimeout(REQUEST_TIME);
		mHttpUtils.configResponseTextCharset("UTF-8"); // 设置字符编码

		// 设置缓存有效期
		mHttpUtils.configCurrentHttpCacheExpiry(CACHE_EXPIRY_TIME);
		// 缓存大小设为0，不使用缓存
		mHttpUtils.configHttpCacheSize(0);
	}

	/**
	 * Every entry becomes a form body field, with keys turned to text by toString; a null value is
	 * sent as an empty string instead of failing, and a null map adds no fields.
	 */
	public static void sendPost(String url, Map paraMap, RequestCallBack callBack) {
		RequestParams params = new RequestParams();
		List<NameValuePair> nvp = new ArrayList<NameValuePair>();
		if(paraMap != null) {
			Iterator iter = paraMap.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry pairs = (Map.Entry)iter.next();
				String val = "";
				if(pairs.getValue() != null) val = pairs.getValue().toString();  //解决value为null 的bug
				nvp.add(new BasicNameValuePair(pairs.getKey().toString(), val));
			}
		}
		params.addBodyParameter(nvp);
		mHttpUtils.send(HttpRequest.HttpMethod.POST,url, params, callBack);
	}
	/**
	 * Builds "?k=v&" for each entry in map iteration order, keys and values URL-encoded as UTF-8.
	 * For example, {a=1, b=2} gives "?a=1&b=2&", which becomes "?a=1&b=2".
	 */
	public static void sendGet(String url, Map paraMap, RequestCallBack callBack) {
		String params = "";
		if(paraMap != null) {

			params += "?";

			Iterator iter = paraMap.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, String> entry = (Map.Entry) iter.next();
				try {
					params += URLEncoder.encode(entry.getKey(), "UTF-8") + "="
							+ URLEncoder.encode(entry.getValue(), "UTF-8") + "&";
				} catch (UnsupportedEncodingException e) {
					// If encoding fails, this pair is left out and the remaining entries are still
					// added.
					e.printStackTrace();
				}
			}
		}
		// Drops the trailing '&', or the lone '?' when the map is empty, so an empty map yields
		// the bare URL; a null map leaves params empty and nothing is cut.
		if(params.length() > 0) params = params.substring(0, params.length() - 1);
		mHttpUtils.send(HttpRequest.HttpMethod.GET, url + params, callBack);
	}

}
