/*
 * First step of adding a card: it shows the user's name, requires a non-empty card number, and
 * asks the server to check that number. When the server reports success, it adds the typed number
 * to the returned CheckBankCard and passes the card to AddBankCardInfoActivity under "data".
 */
package com.sydenex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sydenex.bean.CheckBankCard;
import com.sydenex.util.StringUtil;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 添加银行卡
 * 
 */
@ContentView(R.layout.activity_add_card)
public class AddCardActivity extends BaseActivity {

	@ViewInject(R.id.et_card_num)
	EditText etCardNum;
	@ViewInject(R.id.tv_usermname)
	TextView tvName;

	@Override
	protected void bindValues() {
		addTitle("添加银行卡", true);
		// mUserInfo is copied from MyApp in BaseActivity.onCreate; BindCardActivity opens this
		// screen when isVerify is 6003.
		tvName.setText(mUserInfo.getUserName());
	}
	
	/**
	 * 提交
	 */
	@OnClick(R.id.btn_next)
	public void checkBankCard(View v) {
		if (StringUtil.isStringEmpty(etCardNum.getText().toString())) {
			showShortToast("银行卡号不能为空！");
		}else {
			mService.checkBankCard(mUserInfo.getUserName(), etCardNum.getText().toString());
		}
	}
	@Override
	public void onSuccess(Object obj, int requestCode) {
		super.onSuccess(obj, requestCode);
		Intent intent = new Intent(this, AddBankCardInfoActivity.class);
		CheckBankCard mBankCard = (CheckBankCard) obj;
		// The typed number is added to the server's result so that the later steps carry it.
		mBankCard.setBankCardNum(etCardNum.getText().toString());
		intent.putExtra("data", mBankCard);
		goActivity(intent);
	}

}
