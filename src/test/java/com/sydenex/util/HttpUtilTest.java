/*
 * Sends a GET whose value holds spaces, &, = and +, then checks that the query Backend decoded for
 * that path equals the map that was sent. HttpUtil must therefore encode the & and + that
 * Backend's parser would otherwise split on or turn into a space.
 */
package com.sydenex.util;

import static org.junit.Assert.assertEquals;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sydenex.AppCase;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class HttpUtilTest extends AppCase {

	@Test
	public void getValuesArriveAsSent() throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userName", "王五 A&B=1+1");
		HttpUtil.sendGet("http://api.attendance.example/mobile/user/query/info/1", params, new RequestCallBack<String>() {
			public void onSuccess(ResponseInfo<String> responseInfo) {
			}

			public void onFailure(HttpException error, String msg) {
			}
		});
		// The callbacks do nothing, so the test polls Backend until it has recorded the query for
		// the path.
		waitUntil(() -> backend.query("/mobile/user/query/info/1") != null);
		assertEquals(params, backend.query("/mobile/user/query/info/1"));
	}
}
