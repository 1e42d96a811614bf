/*
 * Shows the user's points and opens the points record, the rules page and the exchange screens.
 * The points figure is refreshed in each onResume from the base class's mUserInfo.
 */
package com.sydenex.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sydenex.activity.CreditLogActivity;
import com.sydenex.activity.ExchangeActivity;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class CreditFragment extends BaseFragment {

	@ViewInject(R.id.tv_credit_record)
	TextView tvCreditRecord;
	
	@ViewInject(R.id.tv_credit_rule)
	TextView tvCreditRules;
	
	@ViewInject(R.id.tv_mycredits)
	TextView tvCredits;
	
	TextView tvTitle;
	
	@Override
	protected int getLayoutID() {
		return R.layout.fragment_credit;
	}
	
	@OnClick(R.id.tv_credit_record)
    private void creditRecord(View view){
		goActivity(CreditLogActivity.class);
	}
	
	@OnClick(R.id.tv_credit_rule)
	private void creditRule(View view){
		goWebView("积分规则", "http://www.app.example/mobile/point/rule");
	}
	
	@OnClick(R.id.tv_credit30)
	private void goExchange30(View view){
		// The exchange screen gets the chosen amount in the "data" extra; 30 and 50 are the only
		// values sent.
		Intent intent = new Intent(getActivity(), ExchangeActivity.class);
		intent.putExtra("data", 30);
		getActivity().startActivity(intent);
	}
	
	@OnClick(R.id.tv_credit50)
	private void goExchange50(View view){
		Intent intent = new Intent(getActivity(), ExchangeActivity.class);
		intent.putExtra("data", 50);
		getActivity().startActivity(intent);
	}

	/**
	 * Left empty: points are bound in onResume, so they refresh on each return.
	 */
	@Override
	protected void bindValues() {}
	
	@Override
	public void onResume() {
		super.onResume();
		// The concatenation makes a String, so setText never takes the number as a resource id;
		// mUserInfo must already be set.
		tvCredits.setText(mUserInfo.getUserPoint() + "");
	}
}
