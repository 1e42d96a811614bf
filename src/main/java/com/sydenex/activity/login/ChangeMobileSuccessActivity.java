/*
 * Confirmation screen after a number change. Its finish button opens SafeActivity and closes this
 * screen, so back does not return here.
 */
package com.sydenex.activity.login;

import android.view.View;

import com.sydenex.activity.BaseActivity;
import com.sydenex.activity.SafeActivity;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_change_mobile_success)
public class ChangeMobileSuccessActivity extends BaseActivity{

	@Override
	protected void bindValues() {
		addTitle("换绑成功", true);
	}
	
	@OnClick(R.id.btn_finish)
    public void back(View view){
    	goActivity(SafeActivity.class);
    	finish();
    }
}
