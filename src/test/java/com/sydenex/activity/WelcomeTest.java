package com.sydenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.sydenex.AppCase;
import com.sydenex.activity.login.LoginActivity;
import com.sydenex.util.ShareDataUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WelcomeTest extends AppCase {

	/** Opens the splash as the launcher does, on a phone that logged in before (the stored login stays, MyApp's user is gone). */
	private Activity launch() throws Exception {
		app.setUserInfo(null);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return next(open(WelcomeActivity.class, launch));
	}

	@Test
	public void storedLoginLogsInAndOpensMain() throws Exception {
		login("13800000001");
		Activity main = launch();
		assertEquals(MainActivity.class, main.getClass());
		assertEquals("13800000001", app.getUserInfo().getLoginInfo().getMobile());
		assertTrue(ShareDataUtils.getSharedIntData(app, "screen_width") > 0);
		assertTrue(ShareDataUtils.getSharedIntData(app, "screen_height") > 0);
	}

	@Test
	public void storedPasswordNoLongerValidOpensLogin() throws Exception {
		login("13800000001");
		backend.user("13800000001").put("password", "654321");
		assertEquals(LoginActivity.class, launch().getClass());
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("", ShareDataUtils.getSharedStringData(app, "mobile"));
	}
}
