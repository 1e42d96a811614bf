/*
 * Second step of adding a card: it receives the CheckBankCard that AddCardActivity put under
 * "data" and shows its bank name and card type. It then checks the typed mobile number and asks
 * the server to send an SMS code for "bindcard". When the server reports success, it stores the
 * mobile in the card and forwards the card to AddVerifyCodeActivity.
 */
package com.sydenex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sydenex.bean.CheckBankCard;
import com.sydenex.util.StringUtil;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 填写银行卡信息
 * 
 */
@ContentView(R.layout.activity_add_bankcard_info)
public class AddBankCardInfoActivity extends BaseActivity {

	@ViewInject(R.id.et_mobile)
	EditText etMobile;
	@ViewInject(R.id.btn_next)
	Button btnNext;
	@ViewInject(R.id.tv_cardInfo)
	TextView tvCardInfo;
	CheckBankCard mBankCard;

	@Override
	protected void getData() {
		// BaseActivity.onCreate calls getData before bindValues, so the card is loaded before the
		// button listener is set.
		mBankCard = (CheckBankCard) getIntent().getSerializableExtra("data");
		tvCardInfo.setText(mBankCard.getBankName() + "    "
				+ mBankCard.getCardType());
	}

	@Override
	protected void bindValues() {
		addTitle("填写银行卡信息", true);
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (StringUtil.isStringEmpty(etMobile.getText().toString())) {
					showShortToast("手机号码不能为空");
				} else if (!StringUtil.isMobile(etMobile.getText().toString())) {
					showShortToast("手机号码格式不正确");
				} else {
					// AddVerifyCodeActivity uses the same "bindcard" purpose when it resends the
					// code.
					mService.getRegisterValicode(etMobile.getText().toString(),
							"bindcard");
				}
			}
		});
	}

	@Override
	public void onSuccess(Object obj, int requestCode) {
		super.onSuccess(obj, requestCode);
		// The number is read from the field again when the reply arrives, so an edit made while
		// waiting is what gets stored in the card.
		mBankCard.mobile = etMobile.getText().toString();
		Intent intent = new Intent(this, AddVerifyCodeActivity.class);
		intent.putExtra("data", mBankCard);
		goActivity(intent);
	}

}
