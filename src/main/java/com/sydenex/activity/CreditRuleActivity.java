/*
 * Sets the title for the points-rules screen; the web view is injected, but bindValues loads no
 * content into it.
 */
package com.sydenex.activity;

import android.webkit.WebView;

import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 类描述：积分规则Activity <br/>
 */
@ContentView(R.layout.activity_rule_detail)
public class CreditRuleActivity extends BaseActivity {

	@ViewInject(R.id.wv)
	WebView mWebView;

	@Override
	protected void bindValues() {
		addTitle("积分规则", true);

	}

}
