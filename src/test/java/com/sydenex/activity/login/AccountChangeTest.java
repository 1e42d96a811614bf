/*
 * Runs the security screen's two flows: changing the bound mobile number, with its
 * duplicate-number check, and changing the password after a texted code.
 */
package com.sydenex.activity.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.raldero.R;
import com.sydenex.AppCase;
import com.sydenex.activity.SafeActivity;
import com.sydenex.util.ShareDataUtils;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountChangeTest extends AppCase {

	@Test
	public void changeMobile() throws Exception {
		login("13800000002");
		Activity safe = open(SafeActivity.class);
		tap(safe, R.id.bt_mobile);
		Activity one = next(safe);
		assertEquals("当前绑定的手机号为13800000002，更换后请用新手机号登录", text(one, R.id.tv_info));
		type(one, R.id.et_mobile, "13800000001");
		// This number already belongs to another user, so the flow stops on the first screen.
		tap(one, R.id.btn_next);
		toast("该手机号码已绑定用户，请更换其他号码");
		type(one, R.id.et_mobile, "13900000007");
		tap(one, R.id.btn_next);
		Activity two = next(one);
		assertEquals("验证码已发送至手机13900000007", text(two, R.id.tv_mobile));
		// The code is the one the backend last texted to the new number.
		type(two, R.id.et_code, code("13900000007"));
		tap(two, R.id.btn_next);
		toast("更换绑定手机成功");
		// The same user id now sits under the new number.
		assertEquals(2, backend.user("13900000007").getInt("userId"));
		// Both the stored login and the in-memory user move to the new number.
		assertEquals("13900000007", ShareDataUtils.getSharedStringData(app, "mobile"));
		assertEquals("13900000007", app.getUserInfo().getLoginInfo().getMobile());

		// The success screen is opened directly; its finish button leads back to SafeActivity.
		Activity success = open(ChangeMobileSuccessActivity.class);
		tap(success, R.id.btn_finish);
		assertEquals(SafeActivity.class, next(success).getClass());
	}

	@Test
	public void changePassword() throws Exception {
		login("13800000003");
		Activity safe = open(SafeActivity.class);
		tap(safe, R.id.bt_pwd);
		Activity first = next(safe);
		// Opening the password screen texts a code at once, so the test waits until the backend
		// has sent it.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return backend.lastText("13800000003") != null;
			}
		});
		type(first, R.id.et_code, code("13800000003"));
		tap(first, R.id.btn_next);
		Activity second = next(first);
		type(second, R.id.et_pwd1, "111111");
		type(second, R.id.et_pwd2, "222222");
		tap(second, R.id.btn_finish);
		// The mismatch is caught on the phone: the toast is already showing right after the tap.
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(second, R.id.et_pwd2, "111111");
		tap(second, R.id.btn_finish);
		toast("修改密码成功");
		assertEquals("111111", backend.user("13800000003").getString("password"));
	}
}
