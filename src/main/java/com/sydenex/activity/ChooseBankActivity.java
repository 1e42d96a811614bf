/*
 * Sets the title for the bank-card chooser screen. It uses the check-log layout and its list view,
 * and the adapter and card list are declared but never assigned in bindValues.
 */
package com.sydenex.activity;

import android.widget.ListView;

import com.sydenex.adapter.BankCardAdapter;
import com.sydenex.bean.BankCard;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 类描述：选择银行卡Activity <br/>
 */
@ContentView(R.layout.activity_check_log)
public class ChooseBankActivity extends BaseActivity {

	@ViewInject(R.id.lv_check_log)
	ListView mListView;
	BankCardAdapter mAdapter;
	private ArrayList<BankCard> bankCards;

	String[] bankNames = new String[] { "中国工商银行", "广发银行", "招商银行", "交通银行" };

	@Override
	protected void bindValues() {
		addTitle("选择银行卡", false);
	}

}
