/*
 * Confirms exchanging points for phone credit at 10 points per unit of money, taken from the
 * "data" extra. It checks the local balance before requesting the charge. On success it opens the
 * success screen, subtracts the points locally and closes.
 */
package com.sydenex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raldero.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 类描述：兑换话费Activity <br/>
 */
@ContentView(R.layout.activity_exchange)
public class ExchangeActivity extends BaseActivity {

	@ViewInject(R.id.tv_mobile)
	TextView tvMobile;
	@ViewInject(R.id.tv_charge_money)
	TextView tvMoney;
	@ViewInject(R.id.tv_msg)
	TextView tvMsg;

	int money;

	@Override
	protected void getData() {
		super.getData();
		// Defaults to 0 when the extra is missing, which makes both the cost and the amount shown
		// zero.
		money = getIntent().getIntExtra("data", 0);
	}

	@Override
	protected void bindValues() {
		addTitle("兑换话费", true);
		tvMobile.setText("充值的手机号：" + mUserInfo.getLoginInfo().getMobile());
		tvMoney.setText("充值金额：" + money + "元");
		// Adding the text "0" to money shows money × 10; for example 5 is shown as "50" points.
		tvMsg.setText("我们将扣除您" + money + "0个积分");
	}

	/**
	 * 去兑换
	 */
	@OnClick(R.id.btn_exchange)
	private void exchange(View v) {
		// Cost is money × 10; with 45 points, a money value of 5 (cost 50) is refused.
		if (mUserInfo.getUserPoint() < money * 10) {
			showShortToast("积分余额不足");
		} else {
			// The amount sent is the point cost written as text, money followed by "0".
			mService.chargeMobile(money + "0");
		}
	}

	@Override
	public void onSuccess(Object obj, int requestCode) {
		// Treats every success callback as the charge result, so the local balance drops by money
		// × 10 without asking the server for it again.
		Intent intent = new Intent(this, ExchangeSuccessActivity.class);
		intent.putExtra("money", money);
		goActivity(intent);
		mUserInfo.setUserPoint(mUserInfo.getUserPoint() - money * 10);
		finish();
	}

	@Override
	public void onFailure(HttpException error, String msg, int requestCode) {
		super.onFailure(error, msg, requestCode);
		showShortToast("充值失败");
	}

}
