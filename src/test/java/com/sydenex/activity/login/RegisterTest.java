/*
 * Drives the registration and forgotten-password screens end to end with the AppCase helpers, then
 * checks what reached the backend and what the app stored. Each test moves from one screen to the
 * next by typing and tapping, and fetches the verification code for the typed number through
 * code(). Each test ends on the screen or toast that its flow should produce. The private helpers
 * hold the typing-and-tapping steps that the flows share.
 */
package com.sydenex.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.raldero.R;
import com.sydenex.AppCase;
import com.sydenex.activity.MainActivity;
import com.sydenex.activity.WebViewActivity;

import org.junit.Test;

public class RegisterTest extends AppCase {

	/** Types the number on the first screen and taps its button; the screen answers with the next one or a toast. */
	private void send(Activity first, int button, String mobile) {
		type(first, R.id.et_mobile, mobile);
		tap(first, button);
	}

	/** On a code screen: types the code and taps next. */
	private void enter(Activity codeScreen, String code) {
		type(codeScreen, R.id.et_code, code);
		tap(codeScreen, R.id.btn_next);
	}

	/**
	 * Types the same text into both password fields, so the two entries always match, then taps
	 * finish.
	 */
	private void setPwd(Activity setPwd, String pwd) {
		type(setPwd, R.id.et_pwd1, pwd);
		type(setPwd, R.id.et_pwd2, pwd);
		tap(setPwd, R.id.btn_finish);
	}

	@Test
	public void registerLogsInToMain() throws Exception {
		Activity login = open(LoginActivity.class);
		tap(login, R.id.tv_register);
		Activity first = next(login);
		send(first, R.id.btn_get_valicode, "13900000009");
		Activity second = next(first);
		assertEquals("您的手机号：13900000009", text(second, R.id.tv_mobile));
		enter(second, code("13900000009"));
		Activity setPwd = next(second);
		assertEquals("请为手机号13900000009设置登录密码", text(setPwd, R.id.tv_info_alert));
		setPwd(setPwd, "abc123");
		assertEquals(MainActivity.class, next(setPwd).getClass());
		// The password is read from the backend's own user record, which keeps the value exactly
		// as the register request sent it.
		assertEquals("abc123", backend.user("13900000009").getString("password"));
		assertEquals("13900000009", app.getUserInfo().getLoginInfo().getMobile());
	}

	@Test
	public void knownNumberIsRefusedAndAgreementOpens() throws Exception {
		Activity first = open(RegisterFirstActivity.class);
		// 13800000002 is expected to be refused, unlike the fresh number in registerLogsInToMain;
		// the test then stays on the same screen to open the agreement.
		send(first, R.id.btn_get_valicode, "13800000002");
		toast("用户已存在，请登录");
		tap(first, R.id.tv_argument);
		Activity web = next(first);
		assertEquals(WebViewActivity.class, web.getClass());
		assertEquals("注册协议", text(web, R.id.tv_title));
		assertEquals("http://www.app-site.example/mobile/user/agreement", shadowOf((WebView) web.findViewById(R.id.wb)).getLastLoadedUrl());
	}

	@Test
	public void forgottenPasswordIsReset() throws Exception {
		Activity login = open(LoginActivity.class);
		tap(login, R.id.tv_forget_password);
		Activity one = next(login);
		send(one, R.id.btn_next, "13800000003");
		Activity two = next(one);
		enter(two, code("13800000003"));
		Activity setPwd = next(two);
		setPwd(setPwd, "654321");
		// After a reset the flow is expected to land back on login, where the new password must be
		// accepted.
		login = next(setPwd);
		assertEquals(LoginActivity.class, login.getClass());
		type(login, R.id.et_mobile, "13800000003");
		type(login, R.id.et_password, "654321");
		tap(login, R.id.btn_login);
		assertEquals(MainActivity.class, next(login).getClass());
	}

	@Test
	public void forgottenPasswordErrors() throws Exception {
		Activity one = open(ForgetPasswordOneActivity.class);
		send(one, R.id.btn_next, "13900000008");
		toast("没有该手机号码注册的用户");
		send(one, R.id.btn_next, "13800000003");
		Activity two = next(one);
		// This code can never match: Backend issues four-digit codes with %04d and compares the
		// whole string.
		enter(two, "12345");
		toast("验证码不正确");
		// A refused code must not start any further screen.
		assertNull(shadowOf(two).getNextStartedActivity());
	}
}
