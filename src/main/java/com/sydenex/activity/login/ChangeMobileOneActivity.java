/*
 * First step of changing the bound phone number. It shows the current number, checks the new one
 * the user types, and asks the service to send a code to it with the "changemobile" purpose. When
 * that request succeeds, the new number goes to ChangeMobileTwoActivity as the "data" extra.
 */
package com.sydenex.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sydenex.activity.BaseActivity;
import com.sydenex.util.StringUtil;
import com.raldero.R;
import com.sydenex.constant.ConstantValues;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_changemobile_one)
public class ChangeMobileOneActivity extends BaseActivity{
	@ViewInject(R.id.et_mobile)
	EditText etMobile;
	@ViewInject(R.id.tv_info)
	TextView tvInfo;
	@Override
	protected void bindValues() {
		addTitle("更换手机号", true);
		String info = res.getString(R.string.info_alert_change_mobile);
		// The string resource is a format pattern, and its placeholder takes the mobile from the
		// logged-in user's info.
		tvInfo.setText(String.format(info, mUserInfo.getLoginInfo().getMobile()));
	}
	
	@OnClick(R.id.btn_next)
	private void goNext(View view){
		String mobile = etMobile.getText().toString();
		// Checks run empty first and format second, so a blank field gets the empty message rather
		// than the format one.
		if(StringUtil.isStringEmpty(mobile)){
			showShortToast("手机号码不能为空");
		}else if (!StringUtil.isMobile(mobile)) {
			showShortToast("手机号码格式不正确");
		}else {
			mService.getRegisterValicode(mobile, "changemobile");
		}
	}
	
	@Override
	public void onException(String msgString, int exceptionCode, int requestCode) {
		// Code 802 gets its own message; other failures take the base handling.
		if(exceptionCode == ConstantValues.EXCEPTION_USER_EXIST){
			showShortToast("该手机号码已绑定用户，请更换其他号码");
		}else{
			super.onException(msgString, exceptionCode, requestCode);
		}
	}
	
	@Override
	public void onSuccess(Object obj, int requestCode) {
		super.onSuccess(obj, requestCode);
		// The field is read again when the reply arrives, and that text is what gets forwarded.
		String mobile = etMobile.getText().toString();
		Intent intent = new Intent(this, ChangeMobileTwoActivity.class);
		intent.putExtra("data", mobile);
		goActivity(intent);
	}
}
