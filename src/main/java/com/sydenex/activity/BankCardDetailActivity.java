/*
 * Shows one bound card that BindCardActivity passes under "data": the holder name, the last four
 * digits and a label for the card type. After a confirm dialog it asks the server to delete the
 * card by id, and it closes when the server reports success.
 */
package com.sydenex.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.sydenex.bean.BankCard;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 显示银行卡
 */
@ContentView(R.layout.activity_bankcard_detail)
public class BankCardDetailActivity extends BaseActivity {

	@ViewInject(R.id.tv_bank_name)
	TextView tvBankCardName;
	@ViewInject(R.id.tv_bank_type)
	TextView tv_bank_type;
	private BankCard mBankCard;

	@Override
	protected void getData() {
		mBankCard = (BankCard) getIntent().getSerializableExtra("data");
		tvBankCardName.setText(mBankCard.getCardHolder());
		// Takes the last 4 characters of the card number, so a number ending 1234 gives 尾号1234.
		// The number must have at least 4 characters.
		String str = "尾号"
				+ mBankCard.getCardNo().substring(
						mBankCard.getCardNo().length() - 4,
						mBankCard.getCardNo().length());
		// 5001, 5002 and 5003 map to debit, credit and prepaid; any other code, including an
		// unknown one, gets the 准贷记卡 label.
		if (mBankCard.getCardType().equals("5001")) {
			str += "借记卡";
		} else if (mBankCard.getCardType().equals("5002")) {
			str += "贷记卡";
		} else if (mBankCard.getCardType().equals("5003")) {
			str += "预付费卡";
		} else {
			str += "准贷记卡";
		}
		tv_bank_type.setText(str);
	}

	@Override
	protected void bindValues() {
		addTitle("查看银行卡", true);
	}

	@OnClick(R.id.btn_delete_card)
	public void deleteCard(View v) {
		Dialog dialog = new AlertDialog.Builder(this).setTitle("删除银行卡")
				.setMessage("确认删除该银行卡吗？")
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// The numeric id is turned into a String by concatenating it with "".
						mService.deleteCard(mBankCard.getId() + "");
					}

				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				}).create();
		dialog.show();
	}

	/**
	 * The delete is the only request this screen sends, so any success closes it; BindCardActivity
	 * reloads its list in onResume.
	 */
	@Override
	public void onSuccess(Object obj, int requestCode) {
		super.onSuccess(obj, requestCode);
		finish();
		
	}

}
