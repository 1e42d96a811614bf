/*
 * Lists the user's bank cards and reloads them from the server on each resume, replacing the list
 * contents on success. Tapping a card opens WithDrawMoneyActivity when the isCash extra is set, or
 * BankCardDetailActivity otherwise, and passes the card under "data". Adding a card requires a
 * verification status of 6003; any other status shows a notice dialog.
 */
package com.sydenex.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sydenex.adapter.BankCardAdapter;
import com.sydenex.bean.BankCard;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

/**
 * 绑定银行卡
 * 
 * 
 */
@ContentView(R.layout.activity_bind_card)
public class BindCardActivity extends BaseActivity {

	@ViewInject(R.id.lv_bank_cards)
	ListView lvBankCards;
	private ArrayList<BankCard> bankCards;
	BankCardAdapter mAdapter;
	/**
	 * False when the extra is absent, so the default tap action opens the detail screen.
	 */
	boolean isCash;

	@Override
	protected void getData() {
		if (getIntent() != null) {
			isCash = getIntent().getBooleanExtra("isCash", false);
		}
	}
	
	@OnClick(R.id.btn_back)
	public void back(View view){
		finish();
	}
	
	@Override
	protected void bindValues() {
		// onSuccess refills this same instance in place instead of assigning a new list, and this
		// instance is the one given to the adapter here.
		bankCards = new ArrayList<BankCard>();
		mAdapter = new BankCardAdapter(mContext, bankCards, R.layout.item_bank,
				false);
		lvBankCards.setAdapter(mAdapter);
		lvBankCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				if (isCash) {
					intent.setClass(BindCardActivity.this,
							WithDrawMoneyActivity.class);
				} else {
					intent.setClass(BindCardActivity.this,
							BankCardDetailActivity.class);
				}
				// The tapped BankCard goes under "data"; BankCardDetailActivity reads it from that
				// key.
				intent.putExtra("data", bankCards.get(position));
				goActivity(intent);
			}
		});
	}

	@OnClick(R.id.btn_add_card)
	private void addCard(View v) {
		if (mUserInfo.getIsVerify() == 6003) {
			goActivity(AddCardActivity.class);
		} else {
			Dialog dialog = new AlertDialog.Builder(this).setTitle("提示")
					.setMessage("实名验证通过后，才能添加银行卡")
					.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {}
					}).create();
			dialog.show();
		}
	}

	/**
	 * getMyBankCards is the only request this screen sends, so any success is treated as the card
	 * list.
	 */
	@Override
	public void onSuccess(Object obj, int requestCode) {
		super.onSuccess(obj, requestCode);
		bankCards.clear();
		bankCards.addAll((ArrayList<BankCard>) obj);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on the first show and again after returning from the detail or add screens, so
		// deletions and new cards appear.
		mService.getMyBankCards();
	}
}
