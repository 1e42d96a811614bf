/*
 * First step of password recovery. It checks the typed phone number and asks the service for a
 * code with purpose "forgetpwd". On success it opens ForgetPasswordTwoActivity with the number as
 * the "mobile" extra.
 */
package com.sydenex.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sydenex.activity.BaseActivity;
import com.sydenex.util.StringUtil;
import com.raldero.R;
import com.sydenex.constant.ConstantValues;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 找回密码
 *
 */
@ContentView(R.layout.activity_forgetpwd_one)
public class ForgetPasswordOneActivity extends BaseActivity {
	@ViewInject(R.id.btn_next)
	private Button btnNext;
	@ViewInject(R.id.et_mobile)
	EditText etMobile;
	
	@Override
	protected void bindValues() {
		addTitle("找回密码", true);
	}
	
	@OnClick(R.id.btn_next)
	private void goNext(View view){
		if(StringUtil.isStringEmpty(etMobile.getText().toString())){
			showShortToast("手机号码不能为空");
		}else if (!StringUtil.isMobile(etMobile.getText().toString())) {
			showShortToast("手机号码格式不正确");
		}else {
			mService.getRegisterValicode(etMobile.getText().toString(), "forgetpwd");
		}
	}
	
	@Override
	public void onSuccess(Object obj, int requestCode) {
		Intent intent = new Intent(this, ForgetPasswordTwoActivity.class);
		// The number forwarded is the field's text at the moment the reply arrives.
		intent.putExtra("mobile", etMobile.getText().toString());
		goActivity(intent);
	}
	
	@Override
	public void onException(String errInfo, int exceptionCode, int requestCode) {
		// Only the unknown-user code produces a message here. The base handler is not called, so
		// other failures show nothing from this screen.
		if(exceptionCode == ConstantValues.EXCEPTION_USER_UNEXIST){
			showShortToast("没有该手机号码注册的用户");
		}
	}
}
