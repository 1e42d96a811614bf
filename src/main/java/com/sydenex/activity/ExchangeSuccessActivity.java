/*
 * Shows the credit that was added and the points taken off, both from the "money" extra, and
 * closes when the confirm button is tapped.
 */
package com.sydenex.activity;

import android.view.View;
import android.widget.TextView;

import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 类描述：兑换成功Activity <br/>
 */
@ContentView(R.layout.activity_exchange_success)
public class ExchangeSuccessActivity extends BaseActivity {

	@ViewInject(R.id.tv_money)
	TextView tvMoney;
	@ViewInject(R.id.tv_point)
	TextView tvPoint;

	int money;

	@Override
	protected void getData() {
		money = getIntent().getIntExtra("money", 0);
		tvMoney.setText("充值话费：" + money + "元");
		// Appending "0" shows the points as money × 10, for example 3 becomes "30".
		tvPoint.setText("扣除积分：" + money + "0");
	}

	@Override
	protected void bindValues() {
		addTitle("兑换成功", true);
	}

	@OnClick(R.id.bt_ensure)
	public void back(View v) {
		finish();
	}

}
