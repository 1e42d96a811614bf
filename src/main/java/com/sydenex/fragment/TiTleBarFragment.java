/*
 * Shows a title bar whose text and back button come from the fragment arguments. The arguments
 * must be set with a "title" string; "isShowBack" set to true shows a back label that finishes the
 * host activity.
 */
package com.sydenex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldero.R;

/**
 * 标题栏，参数 title 和 isShowBack
 */
public class TiTleBarFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_title_bar, container,
				false);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
		// Arguments must have been set before the view is created, or getArguments() is null here
		// and this line throws.
		tvTitle.setText(getArguments().getString("title"));
		TextView tvBack = (TextView) view.findViewById(R.id.tv_back);
		// A missing isShowBack key reads as false, so the back label stays hidden.
		if (getArguments().getBoolean("isShowBack")) {
			tvBack.setVisibility(View.VISIBLE);
			// 返回：关闭当前界面
			tvBack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					getActivity().finish();
				}
			});
		} else {
			tvBack.setVisibility(View.GONE);
		}
		return view;
	}
}
