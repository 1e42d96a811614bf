/*
 * Logs in through the login screen, and walks its field checks and the server's wrong-password
 * reply.
 */
package com.sydenex.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.raldero.R;
import com.sydenex.AppCase;
import com.sydenex.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppCase {

	@Test
	public void loginOpensMain() throws Exception {
		Activity login = open(LoginActivity.class);
		type(login, R.id.et_mobile, "13800000003");
		type(login, R.id.et_password, "123456");
		tap(login, R.id.btn_login);
		assertEquals(MainActivity.class, next(login).getClass());
		assertEquals("13800000003", app.getUserInfo().getLoginInfo().getMobile());
		// The password must not appear in the query of the login request.
		assertFalse(backend.query("/mobile/user/login").containsKey("password"));
	}

	@Test
	public void checksAndWrongPassword() throws Exception {
		Activity login = open(LoginActivity.class);
		tap(login, R.id.btn_login);
		// Both fields are checked for being empty before the mobile format is checked, so a
		// malformed number only gets its message once a password is typed.
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_mobile, "12800000003");
		tap(login, R.id.btn_login);
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_password, "123456");
		tap(login, R.id.btn_login);
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_mobile, "13800000003");
		// A five-digit password passes the phone-side checks and is refused by the server, which
		// leaves no user logged in.
		type(login, R.id.et_password, "12345");
		tap(login, R.id.btn_login);
		toast("用户名或密码错误");
		assertNull(app.getUserInfo());
	}
}
