/*
 * Shows the user's income and expense log as a list that grows page by page. bindValues asks the
 * service for the first page. Each onSuccess stores the total from the server and appends the
 * returned records. Pulling up asks for more, starting at offset records.size(), until the list
 * holds total records.
 */
package com.sydenex.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.sydenex.adapter.CashLogAdapter;
import com.sydenex.bean.CashLog;
import com.sydenex.view.xlistview.XListView;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.HashMap;

@ContentView(R.layout.activity_check_log)
public class InAndOutLogActivity extends BaseActivity{

	@ViewInject(R.id.lv_check_log) XListView mListView;
	CashLogAdapter mAdapter;
	/**
	 * total is the record count from the server; offset is never changed here, so the first
	 * request starts at 0.
	 */
	int total,offset;
	ArrayList<CashLog> records=new ArrayList<CashLog>();
	
	@Override
	protected void bindValues() {
		addTitle("收支明细", true);
		mAdapter=new CashLogAdapter(mContext, records, R.layout.item_credit_record);
		mListView.setAdapter(mAdapter);
		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				
			}
			
			@Override
			public void onLoadMore() {
				// The next offset is the count already loaded. With 20 of 45 loaded, the request
				// starts at 20; once 45 are loaded, the footer stops and a last-page toast shows.
				if(records.size()<total){
					mService.getCashLog(records.size());
				}else{
					onLoad();
					showShortToast("已是最后一页");
				}
			}
		});
		mService.getCashLog(offset);
	}

	@OnItemClick(R.id.lv_check_log)
	private void getDetail(AdapterView<?> parent, View view, int position, long id){
	}
	
	@Override
	public void onSuccess(Object obj, int requestCode) {
		super.onSuccess(obj, requestCode);
		HashMap<String, Object> returnMap=(HashMap<String, Object>) obj;
		// The response must be a map holding total and data; total is refreshed with every page.
		total=Integer.valueOf(returnMap.get("total").toString());
		records.addAll((ArrayList<CashLog>)returnMap.get("data"));
		mAdapter.notifyDataSetChanged();
		onLoad();
	}
	
	/**
	 * Ends both the refresh and the load-more indicators after a response or at the last page.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}
	
	/**
	 * Gives ten rows of the money detail layout, with no item data bound.
	 */
	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return 10;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return LayoutInflater.from(mContext).inflate(R.layout.item_money_detail, parent, false);
		}
		
	}

}
