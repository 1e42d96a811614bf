/*
 * Caches a list row's inflated layout and its child views so a recycled row skips repeated
 * findViewById calls. get either inflates a new row and tags it with its holder, or takes the
 * holder back from a recycled row's tag. getView looks each child up once and remembers it.
 */
package com.sydenex.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用ViewHolder，缓存item中的控件
 */
public class ViewHolder {
	private final SparseArray<View> mViews = new SparseArray<View>();
	private final View mConvertView;
	private int mPosition;

	private ViewHolder(Context context, ViewGroup parent, int layoutId) {
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		// This tag is how get finds the holder again when the ListView hands the row back as
		// convertView.
		mConvertView.setTag(this);
	}

	/** 取得ViewHolder，convertView不为空时复用 */
	public static ViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position) {
		// A non-null convertView must be a row made by this class; otherwise the tag cast fails or
		// gives null.
		ViewHolder holder = convertView == null ? new ViewHolder(context,
				parent, layoutId) : (ViewHolder) convertView.getTag();
		holder.mPosition = position;
		return holder;
	}

	public View getConvertView() {
		return mConvertView;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			// A missing id is stored as null, so it is looked up again on the next call.
			mViews.put(viewId, view);
		}
		return (T) view;
	}

	public ViewHolder setText(int viewId, String text) {
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	public ViewHolder setImageResource(int viewId, int drawableId) {
		ImageView view = getView(viewId);
		view.setImageResource(drawableId);
		return this;
	}

	public int getPosition() {
		return mPosition;
	}
}
