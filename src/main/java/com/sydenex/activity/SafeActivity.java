/*
 * Account and security menu: one button opens the mobile-number change flow and the other the
 * password change flow, each as its own activity.
 */
package com.sydenex.activity;

import android.view.View;

import com.sydenex.activity.login.ChangeMobileOneActivity;
import com.sydenex.activity.login.ChangePwdFirstActivity;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_safe)
public class SafeActivity  extends BaseActivity{

	@Override
	protected void bindValues() {
		addTitle("账号与安全", true);
	}
	
	@OnClick(R.id.bt_mobile)
	private void changeMobile(View v){
		goActivity(ChangeMobileOneActivity.class);
	}
	
	@OnClick(R.id.bt_pwd)
	private void updatePwd(View v){
		goActivity(ChangePwdFirstActivity.class);
	}
}
