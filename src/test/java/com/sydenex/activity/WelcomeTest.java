/*
 * Checks the splash screen's start-up login from stored credentials: success opens the main
 * screen, a wrong password or an unreachable server opens login, and leaving during the delay
 * opens nothing. The launchIntent helper clears the user held in memory while leaving the stored
 * login in place, so every launch has to log in again from storage.
 */
package com.sydenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sydenex.AppCase;
import com.sydenex.activity.login.LoginActivity;
import com.sydenex.util.ShareDataUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class WelcomeTest extends AppCase {

	/** The launcher's intent, on a phone that logged in before (the stored login stays, MyApp's user is gone). */
	private Intent launchIntent() {
		app.setUserInfo(null);
		return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
	}

	/** Opens the splash as the launcher does and the screen it goes on to. */
	private Activity launch() throws Exception {
		// The helper returns the screen the splash goes on to, not the splash itself.
		return next(open(WelcomeActivity.class, launchIntent()));
	}

	@Test
	public void storedLoginLogsInAndOpensMain() throws Exception {
		login("13800000001");
		Activity main = launch();
		assertEquals(MainActivity.class, main.getClass());
		assertEquals("13800000001", app.getUserInfo().getLoginInfo().getMobile());
		// The splash stores the screen's width and height in shared data before moving on.
		assertTrue(ShareDataUtils.getSharedIntData(app, "screen_width") > 0);
		assertTrue(ShareDataUtils.getSharedIntData(app, "screen_height") > 0);
	}

	@Test
	public void storedPasswordNoLongerValidOpensLogin() throws Exception {
		login("13800000001");
		// The password is changed on the server side only, so the stored one no longer works.
		backend.user("13800000001").put("password", "654321");
		assertEquals(LoginActivity.class, launch().getClass());
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
		// A failed start-up login clears the stored mobile to an empty string.
		assertEquals("", ShareDataUtils.getSharedStringData(app, "mobile"));
	}

	@Test
	public void unreachableServerOpensLogin() throws Exception {
		login("13800000001");
		// With the server stopped the login request fails, and the splash still ends on the login
		// screen.
		backend.stop();
		assertEquals(LoginActivity.class, launch().getClass());
	}

	@Test
	public void splashLeftDuringTheDelayOpensNothing() throws Exception {
		login("13800000001");
		ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class, launchIntent()).setup();
		// The login finishes before the splash moves on, so the test waits for the user and then
		// leaves.
		waitUntil(() -> app.getUserInfo() != null);
		splash.pause().stop().destroy();
		// Advancing the main looper three seconds runs anything the splash posted with a delay; no
		// screen may start after it is destroyed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}
}
