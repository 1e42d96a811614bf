package com.sydenex.service;

import java.util.concurrent.Callable;

import com.sydenex.AppCase;

import org.junit.Test;

public class DDServiceTest extends AppCase {

	@Test
	public void getUserInfoRefreshesSharedUser() throws Exception {
		login("13800000001");
		backend.user("13800000001").put("userPoint", 450).put("userNickname", "老王");
		new DDService(app, new Callbacks() {
		}).getUserInfo();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return app.getUserInfo().getUserPoint() == 450 && "老王".equals(app.getUserInfo().getUserNickname());
			}
		});
	}
}
