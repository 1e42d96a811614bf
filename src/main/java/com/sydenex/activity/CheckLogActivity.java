/*
 * Shows the attendance log as a list that pages by offset. The first request starts at offset 0.
 * Each pull-up asks for the next page, starting at the number of records already held, until that
 * count reaches the server's total. Every response is added to the end of the list.
 */
package com.sydenex.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sydenex.adapter.DDBaseAdapter;
import com.sydenex.adapter.ViewHolder;
import com.sydenex.bean.CheckLog;
import com.sydenex.util.StringUtil;
import com.sydenex.view.xlistview.XListView;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@ContentView(R.layout.activity_check_log)
public class CheckLogActivity extends BaseActivity {

	@ViewInject(R.id.lv_check_log)
	XListView mListView;
	private MyAdapter mAdapter;
	/**
	 * Grows across pages; its size is both the next request offset and the measure compared with
	 * total.
	 */
	private ArrayList<CheckLog> records = new ArrayList<CheckLog>();
	/**
	 * Server-reported record count, refreshed by every response; for example total 25 with 20 held
	 * makes onLoadMore ask for offset 20.
	 */
	private int total;

	private int offset;

	@Override
	protected void bindValues() {
		addTitle("考勤记录", true);

		mAdapter = new MyAdapter(this, records, R.layout.item_check_log);
		mListView.setAdapter(mAdapter);

		mService.getCheckLog(offset);

		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				// Once every record is loaded, the footer is stopped here, because no response
				// will arrive to call onLoad.
				if (records.size() < total) {
					mService.getCheckLog(records.size());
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
		// Expects a map with "total" and "data"; the data is added to the end, so each page must
		// start where the last one ended.
		HashMap<String, Object> returnMap = (HashMap<String, Object>) obj;
		total = Integer.valueOf(returnMap.get("total").toString());
		records.addAll((ArrayList<CheckLog>) returnMap.get("data"));
		mAdapter.notifyDataSetChanged();
		onLoad();
	}

	/**
	 * Ends both the refresh and load-more indicators, whichever one is running.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}

	class MyAdapter extends DDBaseAdapter<CheckLog> {

		public MyAdapter(Context context, List mDatas, int itemLayoutId) {
			super(context, mDatas, itemLayoutId);
		}

		@Override
		public void convert(ViewHolder holder, CheckLog item) {
			holder.getView(R.id.rl1);
			View rl2 = holder.getView(R.id.rl2);
			View line = holder.getView(R.id.line);
			TextView tvStartTime = holder.getView(R.id.tv_start_time);
			TextView tvEndTime = holder.getView(R.id.tv_end_time);
			TextView tvStartProject = holder.getView(R.id.tv_start_project);
			TextView tvEndProject = holder.getView(R.id.tv_project_off);

			tvStartTime.setText(item.startTime);
			tvEndTime.setText(item.endTime);
			tvStartProject.setText(item.projectName);
			tvEndProject.setText(item.projectName);

			// A record with no end time is shown as a start entry only, with the end row and the
			// line between them hidden.
			if (StringUtil.isStringEmpty(item.endTime)) {
				rl2.setVisibility(View.GONE);
				line.setVisibility(View.GONE);
			} else {
				rl2.setVisibility(View.VISIBLE);
				line.setVisibility(View.VISIBLE);
			}
		}

	}
}
