/*
 * Lets the user pick how to withdraw: one option opens BindCardActivity with isCash set to true,
 * the other opens ProjectCashActivity.
 */
package com.sydenex.activity;

import android.content.Intent;
import android.view.View;

import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_choose_way)
public class SelectWayActivity extends BaseActivity{

	@Override
	protected void bindValues() {
		addTitle("提现选择", true);
	}
	
	@OnClick(R.id.rl_choose_zj_way)
	public void goCash(View v){
		Intent intent=new Intent(SelectWayActivity.this, BindCardActivity.class);
		intent.putExtra("isCash", true);
		goActivity(intent);
	}
	
	@OnClick(R.id.rl_choose_xmb_way)
	public void goProject(View v){
		goActivity(ProjectCashActivity.class);
	}
}
