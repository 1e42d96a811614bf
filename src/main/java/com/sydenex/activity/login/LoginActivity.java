/*
 * Login screen. It checks the phone and password, sends them to the service, and on success opens
 * MainActivity and closes itself. Links lead to password recovery and to registration.
 */
package com.sydenex.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sydenex.activity.BaseActivity;
import com.sydenex.activity.MainActivity;
import com.sydenex.util.StringUtil;
import com.raldero.R;
import com.sydenex.constant.ConstantValues;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 登录
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {
	public static final String Tag = "登录";
	@ViewInject(R.id.btn_login)
	Button btnLogin;

	@ViewInject(R.id.et_mobile)
	private EditText etMobile;

	@ViewInject(R.id.et_password)
	private EditText etPassword;

	@ViewInject(R.id.tv_forget_password)
	private TextView tvForgetPassword;

	@Override
	protected void bindValues() {
		addTitle("登录", true);
	}

	@OnClick(R.id.tv_forget_password)
	private void forgetPassword(View view) {
		goActivity(ForgetPasswordOneActivity.class);
	}
	@OnClick(R.id.btn_login)
	private void login(View view) {
		// Checks run in this order: empty phone, empty password, then phone format. For example,
		// "123" with no password reports the empty password first.
		if (StringUtil.isStringEmpty(etMobile.getText().toString())) {
			showShortToast("手机号码不能为空");
		} else if (StringUtil.isStringEmpty(etPassword.getText().toString())) {
			showShortToast("密码不能为空");
		} else if (!StringUtil.isMobile(etMobile.getText().toString())) {
			showShortToast("手机号码格式不正确");
		} else {
			mService.login(etMobile.getText().toString(),
					etPassword.getText().toString());
		}
	}

	@OnClick(R.id.tv_register)
	private void register(View view) {
		goActivity(RegisterFirstActivity.class);
	}

	@Override
	public void onSuccess(Object obj, int requestCode) {
		// Any success opens the main screen, and finishing here removes login from the back stack.
		goActivity(MainActivity.class);
		finish();
	}

	@Override
	public void onException(String msg, int exceptionCode, int requestCode) {
		// Only the login-failure code gets a message; the base handler is not called for other
		// codes.
		if (exceptionCode == ConstantValues.EXCEPTION_LOGIN_FAIL) {
			showShortToast("用户名或密码错误");
		} 
	}
	
}
