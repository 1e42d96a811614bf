/*
 * Application subclass that holds the logged-in UserInfo shared by every screen and, when the
 * process starts, creates the location service, initializes the log writer and initializes the
 * Baidu map SDK.
 */
package com.sydenex;

import android.app.Application;

import com.baidu.location.service.LocationService;
import com.baidu.location.service.WriteLog;
import com.baidu.mapapi.SDKInitializer;
import com.sydenex.bean.UserInfo;

/**
 * Application
 */
public class MyApp extends Application {
	public LocationService locationService;
	/**
	 * Each BaseActivity copies this in its onCreate, so a screen created before setUserInfo keeps
	 * the older value.
	 */
	private UserInfo mUserInfo;
	public UserInfo getUserInfo() {
		return mUserInfo;
	}
	public void setUserInfo(UserInfo mUserInfo) {
		this.mUserInfo = mUserInfo;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		// 定位
    	locationService = new LocationService(getApplicationContext());
    	// 日志
    	WriteLog.getInstance().init();
		// 百度地图SDK初始化
		SDKInitializer.initialize(getApplicationContext());
	}

}
