/*
 * Wallet screen fragment that fills four money labels from the inherited user info and opens a
 * different activity for each of four buttons. The xUtils annotations bind the labels and route
 * each click to a private handler, which only calls the inherited goActivity. Income, paid and
 * remaining amounts are set in bindValues. The balance is set in onResume, so it is refreshed from
 * the user info every time the fragment resumes.
 */
package com.sydenex.fragment;

import android.view.View;
import android.widget.TextView;

import com.sydenex.activity.BindCardActivity;
import com.sydenex.activity.InAndOutLogActivity;
import com.sydenex.activity.SalaryLogActivity;
import com.sydenex.activity.SelectWayActivity;
import com.sydenex.util.ListDialogUtil;
import com.sydenex.util.StringUtil;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class WalletFragment extends BaseFragment {

	@ViewInject(R.id.tv_total)
	TextView tvTotal;

	@ViewInject(R.id.tv_remain)
	TextView tvRemain;

	@ViewInject(R.id.tv_paid)
	TextView tvPaid;

	@ViewInject(R.id.tv_balance)
	TextView tvBalance;

	private ListDialogUtil mDialog;

	@OnClick(R.id.btn_getdetail)
	private void getSalaryDetail(View v) {
		goActivity(SalaryLogActivity.class);
	}

	@OnClick(R.id.btn_getmoneyrecords)
	private void getMoneyRecords(View v) {
		goActivity(InAndOutLogActivity.class);
	}

	@OnClick(R.id.btn_tobindcard)
	private void goBindCard(View v) {
		goActivity(BindCardActivity.class);
	}

	@OnClick(R.id.btn_takemoney)
	private void goTakeMoney(View v) {
		goActivity(SelectWayActivity.class);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.fragment_wallet;
	}

	@Override
	protected void bindValues() {
		tvTotal.setText(StringUtil.getShowPrice(mUserInfo.getUserIncome()));
		tvPaid.setText(StringUtil.getShowPrice(mUserInfo.getUserPaid()));
		tvRemain.setText(StringUtil.getShowPrice(mUserInfo.getUserRemain()));
	}

	@Override
	public void onResume() {
		super.onResume();
		tvBalance.setText(StringUtil.getShowPrice(mUserInfo.getUserBalance()));

	}
}
