/*
 * Base class for screen fragments. onCreateView inflates the subclass layout, injects annotated
 * fields with xUtils and loads the current user from the application. Only then does it call
 * bindValues, so subclasses can use both the views and mUserInfo there. Helper methods start other
 * activities, including a web view that gets title and url extras.
 */
package com.sydenex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydenex.MyApp;
import com.sydenex.activity.WebViewActivity;
import com.sydenex.bean.UserInfo;
import com.lidroid.xutils.ViewUtils;

/**
 * 基础Fragment
 */
public abstract class BaseFragment extends Fragment {

	protected UserInfo mUserInfo;

	/** 布局id */
	protected abstract int getLayoutID();

	/** 绑定数据 */
	protected abstract void bindValues();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutID(), container, false);
		/** 注入控件属性 */
		ViewUtils.inject(this, view);
		// Read each time the view is created, so re-attaching the fragment picks up a newer user.
		mUserInfo = ((MyApp) getActivity().getApplication()).getUserInfo();
		bindValues();
		return view;
	}

	protected void goActivity(Class<?> cla) {
		Intent intent = new Intent(getActivity(), cla);
		startActivity(intent);
	}

	protected void goActivity(Intent intent) {
		startActivity(intent);
	}

	/**
	 * 进入webView界面
	 */
	protected void goWebView(String title, String url) {
		Intent intent = new Intent(getActivity(), WebViewActivity.class);
		// The keys "title" and "url" must match the names WebViewActivity reads.
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		startActivity(intent);
	}
}
