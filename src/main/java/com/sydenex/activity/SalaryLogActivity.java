/*
 * Shows salary records as a list loaded page by page. bindValues asks for the first page.
 * onSuccess stores the page total and appends the records. Loading more asks for the next page at
 * offset mSalaries.size() while pages remain.
 */
package com.sydenex.activity;

import com.sydenex.adapter.SalaryLogAdapter;
import com.sydenex.bean.SalaryRecord;
import com.sydenex.view.xlistview.XListView;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;

@ContentView(R.layout.activity_check_log)										
public class SalaryLogActivity extends BaseActivity{

	private static final int TYPE_HEADER=0;
	private static final int TYPE_SALARY=1;
	private ArrayList<SalaryRecord> mSalaries=new ArrayList<SalaryRecord>();
	@ViewInject(R.id.lv_check_log) XListView mListView;
	private SalaryLogAdapter mAdapter;
	/**
	 * offset stays 0, so the first request starts at the beginning.
	 */
	private int totalPage,offset;
	
	@Override
	protected void bindValues() {
		addTitle("工资明细", true);
		mAdapter=new SalaryLogAdapter(mContext, mSalaries, R.layout.item_salary_header);
		mService.getSalaryDetail(offset);
		mListView.setAdapter(mAdapter);
		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				
			}
			
			@Override
			public void onLoadMore() {
				// pages hold 10 records each
				if(mSalaries.size()/10+1<totalPage){
					mService.getSalaryDetail(mSalaries.size());
				} else {
					onLoad();
					showShortToast("已是最后一页");
				}
			}
		});
	}
	
	@Override
	public void onSuccess(Object obj, int requestCode) {
		super.onSuccess(obj, requestCode);
		HashMap<String, Object> returnMap=(HashMap<String, Object>) obj;
		// Here total is read as a page count, and the load-more check compares it with loaded
		// pages.
		totalPage=Integer.valueOf(returnMap.get("total").toString());
		mSalaries.addAll((ArrayList<SalaryRecord>)returnMap.get("data"));
		mAdapter.notifyDataSetChanged();
		onLoad();
	}
	
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}
}
