/*
 * Common base for the screens. onCreate injects the views, copies the user from MyApp, creates a
 * DDService that reports back to this activity, and registers the activity with AppManager. It
 * then calls getData and bindValues in that order, so subclasses read intent extras before they
 * build the UI. The class also supplies the title fragment, slide transitions, toasts, lifecycle
 * state tracking and empty network callbacks for subclasses to override.
 */
package com.sydenex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Toast;

import com.sydenex.AppManager;
import com.sydenex.MyApp;
import com.sydenex.bean.UserInfo;
import com.sydenex.fragment.TiTleBarFragment;
import com.sydenex.inte.IDingDingCallBack;
import com.sydenex.service.DDService;
import com.raldero.R;
import com.sydenex.constant.ConstantValues;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;

import java.util.concurrent.Callable;

/**
 * 基础Activity
 */
public abstract class BaseActivity extends FragmentActivity implements
		IDingDingCallBack {
	/** 获取数据 */
	protected void getIntentData() {
		Callable<Bitmap> mCall = new Callable<Bitmap>() {
			@Override
			public Bitmap call() throws Exception {
				return null;
			}

		};
	}

	/** 绑定数据 */
	protected abstract void bindValues();

	/**
	 * Created with this activity as its IDingDingCallBack, so each request it starts reports to
	 * this activity's onSuccess, onFailure, onException or onNetError.
	 */
	protected DDService mService;
	protected LayoutInflater mInflater;
	protected Context mContext;
	protected Dialog mDialog;
	protected FragmentManager mFragmentManager;
	protected MyApp mApp;
	/**
	 * Snapshot taken in onCreate; later setUserInfo calls on MyApp are not seen until the activity
	 * is created again.
	 */
	protected UserInfo mUserInfo;
	protected Resources res;

	public void goActivity(Class<?> cla) {
		Intent intent = new Intent(this, cla);
		startActivity(intent);
	}

	public void goActivity(Intent intent) {
		startActivity(intent);
	}

	/** 控制Activity状态 */
	public int activityState;
	private static final int ACTIVITY_RESUME = 0;
	private static final int ACTIVITY_STOP = 1;
	private static final int ACTIVITY_PAUSE = 2;
	private static final int ACTIVITY_DESTROY = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e(String.valueOf(getClass()),
				"---------onCreat " + System.currentTimeMillis());
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		/** 注入控件属性 */
		ViewUtils.inject(this);
		getIntentData();
		mContext = this;
		// The cast requires the application object to be MyApp; otherwise it throws
		// ClassCastException.
		mApp = (MyApp) getApplicationContext();
		mUserInfo = mApp.getUserInfo();
		mService = new DDService(mContext, this);
		// The opening transition slides the new screen in from the right; finish uses the reverse
		// pair.
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
		mFragmentManager = getSupportFragmentManager();
		AppManager.getAppManager().addActivity(this);
		mInflater = LayoutInflater.from(this);
		res = getResources();
		// This order lets bindValues use fields that getData read from the intent.
		getData();
		bindValues();
	}

	protected void getData() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		activityState = ACTIVITY_RESUME;
		Log.e(String.valueOf(getClass()),
				"---------onResume " + System.currentTimeMillis());
	}

	@Override
	protected void onStop() {
		super.onStop();
		activityState = ACTIVITY_STOP;
		Log.e(String.valueOf(getClass()), "---------onStop ");
	}

	@Override
	protected void onPause() {
		super.onPause();
		activityState = ACTIVITY_PAUSE;
		Log.e(String.valueOf(getClass()), "---------onPause ");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e(String.valueOf(getClass()), "---------onRestart ");
	}

	/** 添加动画 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityState = ACTIVITY_DESTROY;
		Log.e(String.valueOf(getClass()), "---------onDestroy ");
		// Passes itself to AppManager, the counterpart of addActivity in onCreate.
		AppManager.getAppManager().finishActivity(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Replaces whatever is in R.id.ll_title with a new TiTleBarFragment, so each layout that calls
	 * this needs that container. The title and the back flag travel as fragment arguments.
	 */
	protected void addTitle(String title, boolean isShowBack) {
		FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
		TiTleBarFragment mTitleBarFragment = new TiTleBarFragment();
		Bundle mBundle = new Bundle();
		mBundle.putString("title", title);
		mBundle.putBoolean("isShowBack", isShowBack);
		mTitleBarFragment.setArguments(mBundle);
		mTransaction.replace(R.id.ll_title, mTitleBarFragment);
		mTransaction.commit();
	}

	@Override
	public void onNetError() {
		Toast toast = Toast.makeText(mContext, "网络连接不可用",
				Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Empty default; subclasses override it and call super first.
	 */
	@Override
	public void onSuccess(Object obj, int requestCode) {
	}

	@Override
	public void onFailure(HttpException error, String msg, int requestCode) {
	}

	/**
	 * Code 801 shows a JSON notice, and any other code shows errInfo.
	 */
	@Override
	public void onException(String errInfo, int exceptionCode, int requestCode) {
		// Every other exception code falls through to toasting errInfo.
		if (exceptionCode == ConstantValues.EXCEPTION_JSONEXCEPTION) {
			showShortToast("json异常");
		} else {
			showShortToast(errInfo);
		}
	}

	/**
	 * 进入webView界面
	 */
	protected void goWebView(String title, String url) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		startActivity(intent);
	}

	protected void showShortToast(String msg) {
		// mContext is this activity, so the toast is tied to the current screen.
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

	protected void showLongToast(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
	}
}
