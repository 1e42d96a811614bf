/*
 * Shows the user's point balance and a points history that pages by offset. It starts at offset 0
 * and, on each pull-up, asks for more starting at the number of records already held, until that
 * count reaches the server's total. Responses are added to the end of the list.
 */
package com.sydenex.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.sydenex.adapter.CreditRecordAdapter;
import com.sydenex.bean.CreditRecord;
import com.sydenex.view.xlistview.XListView;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类描述：积分明细Activity <br/>
 */
@ContentView(R.layout.activity_credit_detail)
public class CreditLogActivity extends BaseActivity {

	@ViewInject(R.id.lv_credit_log)
	XListView mListView;
	private CreditRecordAdapter mAdapter;
	private ArrayList<CreditRecord> records = new ArrayList<CreditRecord>();
	@ViewInject(R.id.tv_credit)
	TextView tvCredit;
	private int total;

	private int offset;

	@Override
	protected void bindValues() {
		addTitle("积分记录", true);
		tvCredit.setText(getDisplayCredit());
		mAdapter = new CreditRecordAdapter(mContext, records, R.layout.item_credit_record);
		mListView.setAdapter(mAdapter);

		mService.getCreditLogs(offset);

		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				if (records.size() < total) {
					mService.getCreditLogs(records.size());
				} else {
					onLoad();
					showShortToast("已是最后一页");
				}
			}
		});
	}

	/**
	 * The prefix "我的积分:" is five characters, so 0–5 is grey and the rest is orange; for 120 points
	 * the text has length 8 and 5–8 is orange.
	 */
	private Spannable getDisplayCredit() {
		String mycredit = "我的积分:" + mUserInfo.getUserPoint();
		SpannableString sp = new SpannableString(mycredit);
		sp.setSpan(new ForegroundColorSpan(Color.parseColor("#9E9E9E")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ForegroundColorSpan(Color.parseColor("#EE5A00")), 5, mycredit.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp;
	}

	@Override
	public void onSuccess(Object obj, int requestCode) {
		super.onSuccess(obj, requestCode);
		HashMap<String, Object> returnMap = (HashMap<String, Object>) obj;
		// Needs a map with "total" and "data"; total limits the paging in onLoadMore.
		total = Integer.valueOf(returnMap.get("total").toString());
		records.addAll((ArrayList<CreditRecord>) returnMap.get("data"));
		mAdapter.notifyDataSetChanged();
		onLoad();
	}

	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}
}
