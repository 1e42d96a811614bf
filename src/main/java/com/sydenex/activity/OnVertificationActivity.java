/*
 * Shows the real-name verification screen, which only sets its title here.
 */
package com.sydenex.activity;

import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_on_verify)
public class OnVertificationActivity extends BaseActivity{

	@Override
	protected void bindValues() {
		addTitle("实名认证", true);
	}
}
