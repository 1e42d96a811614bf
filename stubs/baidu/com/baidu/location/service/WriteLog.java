/* Stand-in for the Baidu location SDK's WriteLog: nothing to set up. */
package com.baidu.location.service;

public class WriteLog {

	private static WriteLog instance = new WriteLog();

	public static WriteLog getInstance() {
		return instance;
	}

	public void init() {
	}
}
