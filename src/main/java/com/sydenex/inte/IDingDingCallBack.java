package com.sydenex.inte;

import com.lidroid.xutils.exception.HttpException;

/**
 * requestCode is handed back to every method, so one listener can tell several requests apart.
 */
public interface IDingDingCallBack {

	/**
	 * 请求没发生异常，但是返回结果表示失败的情况
	 * @param msg 提示信息
	 * @param ERRORCODE 错误码
	 * @param requestCode 请求码
	 */
	void onException(String msg, int ERRORCODE, int requestCode);

	/**
	 * 网络访问错误
	 */
	void onNetError();

	/**
	 *
	 * 请求发生异常
	 * @param error 错误实体
	 * @param msg 错误信息
	 * @param requestCode 请求码
	 */
	void onFailure(HttpException error, String msg, int requestCode);

	/**
	 * 请求成功
	 * @param result 返回结果
	 * @param requestCode 请求码
	 */
	void onSuccess(Object result, int requestCode);
}
