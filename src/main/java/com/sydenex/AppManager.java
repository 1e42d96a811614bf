/*
 * Keeps one process-wide stack of activities so any code can close screens. Callers push each new
 * activity with addActivity, and finishActivity either closes one instance or closes every
 * instance of a given class.
 */
package com.sydenex;

import java.util.ArrayList;
import java.util.Stack;

import android.app.Activity;

/**
 * Activity栈管理
 */
public class AppManager {
	/**
	 * Static, so every AppManager call works on this one stack.
	 */
	private static Stack<Activity> activityStack = new Stack<Activity>();
	private static AppManager instance;

	private AppManager() {
	}

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/** 添加Activity到栈 */
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/** 移出并结束指定的Activity */
	public void finishActivity(Activity activity) {
		activityStack.remove(activity);
		if (!activity.isFinishing()) {
			activity.finish();
		}
	}

	/** 结束指定类名的所有Activity */
	public void finishActivity(Class<?> cls) {
		// Loops over a copy because finishActivity(Activity) removes from the stack, which would
		// break iteration over the stack itself.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
			}
		}
	}
}
