/*
 * Opens tab index 3 for a seeded user and checks the profile texts and the loaded avatar, then
 * checks that logging out finishes the main screen, opens login and clears the stored mobile.
 */
package com.sydenex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.raldero.R;
import com.sydenex.AppCase;
import com.sydenex.activity.login.LoginActivity;
import com.sydenex.util.ShareDataUtils;

import org.junit.Test;

public class AccountFragmentTest extends AppCase {

	@Test
	public void accountShowsUserAndLogsOut() throws Exception {
		// The header is pointed at Backend's /qrcode/ path, which renders a 210x210 PNG; that is
		// why the wait below expects a bitmap width of 210.
		backend.user("13800000001").put("userHeader", "/qrcode/1.png");
		Activity main = tab("13800000001", 3);
		assertEquals("张建国", text(main, R.id.tv_name));
		assertEquals("叮叮ID:10001", text(main, R.id.tv_usernumber));
		assertEquals("阳光花园一期", text(main, R.id.tv_project));
		assertEquals("已认证", text(main, R.id.tv_isverify));
		final ImageView face = (ImageView) main.findViewById(R.id.iv_userface);
		waitUntil(() -> ((BitmapDrawable) face.getDrawable()).getBitmap().getWidth() == 210);
		tap(main, R.id.tv_logout);
		assertEquals(LoginActivity.class, next(main).getClass());
		assertTrue(main.isFinishing());
		assertEquals("", ShareDataUtils.getSharedStringData(app, "mobile"));
	}
}
