/*
 * Confirmation screen shown after a withdrawal request is accepted. It displays the amount passed
 * in the "money" extra along with fixed status and arrival-time text. Its button closes
 * ProjectCashActivity and WithDrawMoneyActivity behind it through AppManager, then finishes
 * itself.
 */
package com.sydenex.activity;

import android.view.View;
import android.widget.TextView;

import com.sydenex.AppManager;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_exchange_success)
public class TransferSuccessActivity extends BaseActivity {


    @ViewInject(R.id.tv_wait)
    TextView tvWait;
    @ViewInject(R.id.tv_money)
    TextView tvMoney;
    @ViewInject(R.id.tv_point)
    TextView tvTime;
    String money;
    @Override
    protected void getData() {
        // Read in getData so it is set before bindValues uses it; WithDrawMoneyActivity puts the
        // entered amount text under this key.
        money = getIntent().getStringExtra("money");
    }
    @Override
    protected void bindValues() {
        addTitle("提交成功", true);
        tvWait.setText("提交成功，等待财务处理");
        tvMoney.setText("转出金额："+money+"元");
        tvTime.setText("到账时间：1工作日以内");
    }

    @OnClick(R.id.tv_change)
    public void back(View v){
        AppManager.getAppManager().finishActivity(ProjectCashActivity.class);
        AppManager.getAppManager().finishActivity(WithDrawMoneyActivity.class);
        finish();
    }

}
