/*
 * Base list adapter for rows built from one layout. getView gets a recycled or new ViewHolder and
 * passes it, with the row's item, to the subclass's convert, which fills in the row.
 */
package com.sydenex.adapter;

import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 通用Adapter：一个item布局，子类实现convert
 */
public abstract class DDBaseAdapter<T> extends BaseAdapter {
	protected Context mContext;
	/**
	 * Held by reference; getCount reads its size on every call, so changes show once
	 * notifyDataSetChanged is called.
	 */
	protected List<T> mDatas;
	protected int mItemLayoutId;

	public DDBaseAdapter(Context context, List<T> mDatas, int itemLayoutId) {
		this.mContext = context;
		this.mDatas = mDatas;
		this.mItemLayoutId = itemLayoutId;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(mContext, convertView, parent,
				mItemLayoutId, position);
		convert(holder, getItem(position));
		return holder.getConvertView();
	}

	public abstract void convert(ViewHolder holder, T item);
}
