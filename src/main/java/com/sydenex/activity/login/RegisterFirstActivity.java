/*
 * First registration step. Once the phone number passes the empty and format checks, the service
 * sends a code with purpose "register". On success a "code sent" notice appears and
 * RegisterSecondActivity opens with the number as the "mobile" extra. The agreement link opens a
 * web page through the base class.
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

@ContentView(R.layout.activity_register_first)
public class RegisterFirstActivity extends BaseActivity{
	@ViewInject(R.id.btn_get_valicode)
	Button btn;
	@ViewInject(R.id.et_mobile)
	EditText etMobile;
	
	@Override
	protected void bindValues() {
		addTitle("注册", true);
	}
	
	@OnClick(R.id.btn_get_valicode)
	private void goNext(View view){
		if(StringUtil.isStringEmpty(etMobile.getText().toString())){
			showShortToast("手机号码不能为空");
		}else if (!StringUtil.isMobile(etMobile.getText().toString())) {
			showShortToast("手机号码格式不正确");
		}else {
			mService.getRegisterValicode(etMobile.getText().toString(), "register");
		}
	}
	
	@Override
	public void onException(String msgString, int exceptionCode, int requestCode) {
		// An existing-user failure tells the user to log in instead. Other failures show nothing
		// and skip the base handler.
		if(exceptionCode == ConstantValues.EXCEPTION_USER_EXIST){
			showShortToast("用户已存在，请登录");
		}
	}
	
	@Override
	public void onSuccess(Object obj, int requestCode) {
		super.onSuccess(obj, requestCode);
		showShortToast("验证码已发送，请注意查收");
		Intent intent = new Intent(this, RegisterSecondActivity.class);
		// Forwards the field's text as it stands when the reply arrives.
		intent.putExtra("mobile", etMobile.getText().toString());
		goActivity(intent);
	}
	
	@OnClick(R.id.tv_argument)
	public void goWebView(View view){
		// Uses the inherited two-argument goWebView, passing the agreement title and the page
		// address.
		goWebView("注册协议", "http://www.app-site.example/mobile/user/agreement");
	}
}
