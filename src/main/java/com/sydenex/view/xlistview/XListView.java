/*
 * A ListView with a clickable "load more" footer; pull-to-refresh is never drawn, so stopRefresh
 * and setRefreshTime do nothing. Loading starts when the footer is tapped or when scrolling stops
 * with the last row visible. It starts only when loading is enabled, no load is running and a
 * listener is set. The listener must call stopLoadMore afterwards to allow the next load and reset
 * the hint.
 */
package com.sydenex.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldero.R;

/**
 * 带"加载更多"footer的ListView：点击footer或滑到最后一行时回调onLoadMore
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	private static final String HINT_NORMAL = "查看更多";
	private static final String HINT_LOADING = "正在加载...";

	private IXListViewListener mListViewListener;
	private View mFooterView;
	private TextView mHintView;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	/** 下拉刷新开关（调用处都关闭，不带header） */
	private boolean mEnablePullRefresh;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFooterView = LayoutInflater.from(context).inflate(
				R.layout.xlistview_footer, null);
		mHintView = (TextView) mFooterView
				.findViewById(R.id.xlistview_footer_hint_textview);
		mHintView.setText(HINT_NORMAL);
		mFooterView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// Registers through super so that scrolling drives loading; any later setOnScrollListener
		// call replaces this listener.
		super.setOnScrollListener(this);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	/** 开启时加入footer，关闭时移除 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			// Counts every footer, not only this one, so the footer is added only while the list
			// has none, and never twice.
			if (getFooterViewsCount() == 0) {
				addFooterView(mFooterView);
			}
		} else {
			removeFooterView(mFooterView);
		}
	}

	/** 没有下拉刷新的header，无需复位 */
	public void stopRefresh() {
	}

	public void stopLoadMore() {
		// Only resets when a load is running, so extra calls have no effect.
		if (mPullLoading) {
			mPullLoading = false;
			mHintView.setText(HINT_NORMAL);
		}
	}

	/** 刷新时间显示在header上，这里没有header */
	public void setRefreshTime(String time) {
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	private void startLoadMore() {
		// mPullLoading blocks a second load until stopLoadMore clears it.
		if (mEnablePullLoad && !mPullLoading && mListViewListener != null) {
			mPullLoading = true;
			mHintView.setText(HINT_LOADING);
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停止滑动时最后一行可见则加载更多
		if (scrollState == SCROLL_STATE_IDLE
				&& getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
