package com.sydenex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.math.BigDecimal;

@ContentView(R.layout.activity_project_cash)
public class ProjectCashActivity extends BaseActivity{

	@ViewInject(R.id.tv_money) TextView tvMoney;
	@ViewInject(R.id.et_money) EditText etMoney;
	
	@Override
	protected void bindValues() {
		addTitle("项目部提现", true);
		tvMoney.setText(getDisplayBalance());
	}
	
	@OnClick(R.id.btn_transfer)
	private void getMoney(View v){
		// The amount must not exceed the stored balance and must be non-zero. Both values are
		// parsed as floats; an empty or non-numeric amount is refused.
		try {
			if(Float.valueOf(etMoney.getText().toString())>Float.valueOf(mUserInfo.getUserBalance())){
				showShortToast("余额不足");
			} else if(Float.valueOf(etMoney.getText().toString())==0){
				showShortToast("提现金额不能为0");
			} else {
				// "withdraw" is the request type.
				mService.getCash(etMoney.getText().toString(), "withdraw", "");
			}
		} catch (NumberFormatException e) {
			showShortToast("请输入正确的金额");
		}
	}
	
	@Override
	public void onSuccess(Object obj, int requestCode) {
		super.onSuccess(obj, requestCode);
		// The local balance is reduced by the amount in decimal and stored as a string. For example,
		// "100.0" minus "30" becomes "70.0".
		mUserInfo.setUserBalance(new BigDecimal(mUserInfo.getUserBalance()).subtract(new BigDecimal(etMoney.getText().toString())).toString());
		Intent intent=new Intent(this, TransferSuccessActivity.class);
		intent.putExtra("money", etMoney.getText().toString());
		goActivity(intent);
	}
	
	private Spannable getDisplayBalance(){
		String before="可转出血汗钱：",end="元";
		Spannable sp=new SpannableString(before+mUserInfo.getUserBalance()+end);
		// The colour covers only the balance, from the end of the prefix up to but not including
		// the final "元".
		sp.setSpan(new ForegroundColorSpan(Color.parseColor("#EE5A00")), before.length(), sp.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp;
	}
}
