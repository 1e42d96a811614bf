/*
 * Final step of the password change. The two entered passwords must both be non-empty and equal
 * before updatePwd is sent with the first one. On success the screen closes itself and
 * ChangePwdFirstActivity, returning to the screen that began the change.
 */
package com.sydenex.activity.login;

import android.view.View;
import android.widget.EditText;

import com.sydenex.AppManager;
import com.sydenex.activity.BaseActivity;
import com.sydenex.util.StringUtil;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_change_pwd_2)
public class ChangePwdSecondActivity extends BaseActivity{
	@ViewInject(R.id.et_pwd1)
	EditText etPwd1;
	@ViewInject(R.id.et_pwd2)
	EditText etPwd2;
	
	@Override
	protected void bindValues() {
		addTitle("设置密码", true);
	}
	
	@OnClick(R.id.btn_finish)
	public void goMainActivity(View view){
		String pwd1 = etPwd1.getText().toString();
		String pwd2 = etPwd2.getText().toString();
		if(StringUtil.isStringEmpty(pwd1) || StringUtil.isStringEmpty(pwd2)){
			showShortToast("请输入两次密码");
		}else {
			// The comparison is exact String equality, so "abc" and "abc " count as different.
			if(!pwd1.equals(pwd2)){
				showShortToast("两次输入的密码不一致");
			}else{
				mService.updatePwd(pwd1);
			}
		}
	}
	
	@Override
	public void onSuccess(Object obj, int requestCode) {
		super.onSuccess(obj, requestCode);
		showShortToast("修改密码成功");
		finish();
		AppManager.getAppManager().finishActivity(ChangePwdFirstActivity.class);
	}
}
