/*
 * Wraps each attendance-app server request in one method that checks connectivity, sends form
 * parameters through HttpUtil, and then reports the outcome only through the IDingDingCallBack
 * given to the constructor. Every response handler reads a return code with JSONUtil and treats
 * 100 as the success branch; other codes usually forward the server's "msg" text. Network and
 * transport failures go to onNetError or onFailure. Requests other than login, register,
 * forgetPwd, verifyValicode, checkBankCard, getMembers and getRegisterValicode read "userid" and
 * "token" from ShareDataUtils shared data. Login and register are the only methods that hand login
 * data to saveLoginId, and login is the only one that clears it.
 */
package com.sydenex.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.sydenex.MyApp;
import com.sydenex.bean.BankCard;
import com.sydenex.bean.CashLog;
import com.sydenex.bean.CheckBankCard;
import com.sydenex.bean.CheckLog;
import com.sydenex.bean.CreditRecord;
import com.sydenex.bean.LoginInfo;
import com.sydenex.bean.Member;
import com.sydenex.bean.SalaryRecord;
import com.sydenex.bean.UserInfo;
import com.sydenex.constant.ConstantValues;
import com.sydenex.inte.IDingDingCallBack;
import com.sydenex.util.BitmapUtil;
import com.sydenex.util.HttpUtil;
import com.sydenex.util.JSONUtil;
import com.sydenex.util.ShareDataUtils;
import com.sydenex.util.StringUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类的使用说明如下： 1、初始化
 * 
 * private DDService mService; mService = new DDService(this,DDCallBack); ///其中
 * DDCallBack为VC中实现了IDingDingCallBack接口的类
 * 这里一般以内部类的方式，使代码在一个类下面，便于消息的一致处理和分发（消息中心的理解）
 * 
 * 2、调用 (以登录为例) mService.login(mobileStr, pwdStr);
 * 登录时进行的流程：首先判断网络，如果网络连接上登录成功后获取用户信息，然后调用DDCallBack的onSuccess
 * （）
 * 方法，在这个方法中一般会调用一个handler发送消息，在VC中对消息进行接收处理，可以写的简单一些
 */
public class DDService {

	/**
	 * Application object that receives the parsed UserInfo in login and getUserInfo. Success
	 * callbacks there pass null data, so a listener reads the user from here.
	 */
	private MyApp app;
	/**
	 * Used both for the connectivity check and for every ShareDataUtils read, write and clear.
	 */
	private Context context;
	/**
	 * Sole output channel. Each request ends in exactly one of onSuccess, onException, onFailure
	 * or onNetError, with an int tag that lets the listener tell requests apart.
	 */
	private IDingDingCallBack mCallBack;

	/**
	 * The cast makes construction throw ClassCastException unless the application object is a
	 * MyApp. No request is sent here.
	 */
	public DDService(Context context, IDingDingCallBack mCallBack) {
		this.context = context;
		this.mCallBack = mCallBack;
		app = (MyApp) context.getApplicationContext();
	}

	/**
	 * 
	 * @Description: 检查网络是否可用
	 * @return true 可用,false 不可用 ，
	 */
	public static boolean isNetworkAvailable(Context ctx) {
		// Static so callers can test connectivity without a service instance. getActiveNetworkInfo
		// returns null when no network is active, which the null check turns into false.
		ConnectivityManager manager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		return networkinfo != null && networkinfo.isAvailable();
	}

	/**
	 * 
	 * @Title: login
	 * @Description: 用户登录
	 * @param mobile
	 * @param password
	 * @return void 返回类型
	 */
	public void login(final String mobile, final String password) {
		// Posts the phone number and password. On code 100 it parses a UserInfo, stores its login
		// info with the same password and mobile, publishes it on the app, and then signals
		// success with tag 300. The JSON-error branch, the -100 branch, transport failure and no
		// network all clear stored login data. The default branch and the ParseException branch
		// leave it in place.
		if (isNetworkAvailable(context)) {
			Map<String, String> paraMap = new HashMap<String, String>();
			paraMap.put("phonenum", mobile);
			paraMap.put("password", password);
			HttpUtil.sendPost("http://api.attendance.example/mobile/user/login", paraMap,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try {
								// Parses the body only for its return code. Any JSON problem here
								// jumps straight to the JSONException handler below.
								int returnCode = JSONUtil
										.getReturnCode(responseInfo.result);
								// 返回内容含登录凭据，只记录返回码
								Log.e("===登陆成功===", String.valueOf(returnCode));
								switch (returnCode) {
								case 100:
									// Storage happens before setUserInfo and before the callback,
									// so a listener reacting to success already finds the login
									// data persisted and the user set on the app.
									UserInfo mUserInfo = JSONUtil
											.parseLoginInfo(responseInfo.result);
									ShareDataUtils.saveLoginId(context,
											mUserInfo.getLoginInfo(), password,
											mobile);
									app.setUserInfo(mUserInfo);
									mCallBack.onSuccess(null, 300);
									break;
								case -100:
									ShareDataUtils.clearLoginInfo(context);// 无论是登录失败还是超时，清除登录数据
									// The body is parsed a second time just to read "msg". If the
									// key is missing, getString throws and the JSONException
									// branch reports 801 instead.
									JSONObject json = new JSONObject(
											responseInfo.result);
									mCallBack.onException(
											json.getString("msg"),
											800,
											300);
									break;
								default:
									// Any other return code forwards the server text with tags 0
									// and 0. Nothing is cleared here.
									mCallBack.onException(new JSONObject(
											responseInfo.result).getString("msg"), 0, 0);
									break;
								}
							} catch (JSONException e) {
								ShareDataUtils.clearLoginInfo(context);// 无论是登录失败还是超时，清除登录数据
								mCallBack.onException("json错误",
										801, -100);
							} catch (ParseException e) {
								// Unlike the JSONException branch above, this one leaves stored
								// login data untouched and also prints the stack trace.
								mCallBack.onException("json错误",
										801, -100);
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("===登陆失败===", msg);
							ShareDataUtils.clearLoginInfo(context);// 无论是登录失败还是超时，清除登录数据
							// Passes the transport error and message through with the same 300 tag
							// that success uses.
							mCallBack.onFailure(error, msg, 300);
						}
					});
		} else {
			// The callback fires before the stored data is cleared, so a listener that reads
			// shared data synchronously still sees the old values.
			mCallBack.onNetError();
			ShareDataUtils.clearLoginInfo(context);// 无论是登录失败还是超时，清除登录数据
		}
	}

	/**
	 * 
	 * @Title: getUserInfo
	 * @Description: 更新用户信息
	 * @return void 返回类型
	 */
	public void getUserInfo() {
		// Re-fetches the current user by the stored id and replaces the app's UserInfo. Unlike
		// login, it does not write to ShareDataUtils on success.
		if (isNetworkAvailable(context)) {
			Map<String, String> paraMap = new HashMap<String, String>();
			String userID = ShareDataUtils.getSharedStringData(context, "userid");
			String token = ShareDataUtils.getSharedStringData(context, "token");
			// The token is attached only when both stored values are non-empty. The id is still
			// appended to the path either way, so with no stored id the path ends in whatever
			// getSharedStringData returned.
			if (!StringUtil.isStringEmpty(userID) && !StringUtil.isStringEmpty(token)) {
				paraMap.put("token", token);
			}
			HttpUtil.sendGet("http://api.attendance.example/mobile/user/" + userID, paraMap,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try {
								int returnCode = JSONUtil.getReturnCode(responseInfo.result);
								// 返回内容含登录凭据，只记录返回码
								Log.e("===userInfo===", String.valueOf(returnCode));
								switch (returnCode) {
								case 100:
									UserInfo mUserInfo = JSONUtil.parseLoginInfo(responseInfo.result);
									app.setUserInfo(mUserInfo);
									mCallBack.onSuccess(null, 300);
									break;
								case -100:
									// Same handling as login's -100: stored login data is cleared
									// and the server message is reported with 800 and 300.
									ShareDataUtils.clearLoginInfo(context);// 无论是登录失败还是超时，清除登录数据
									JSONObject json = new JSONObject(responseInfo.result);
									mCallBack.onException(json.getString("msg"), 800, 300);
									break;
								default:
									break;
								}
							} catch (Exception e) {
								mCallBack.onException("json异常", 0, 0);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							mCallBack.onFailure(error, msg, 300);
						}
					});
		} else {
			mCallBack.onNetError();
		}
	}

	/**
	 * 
	 * @Title: getCheckLog
	 * @Description: 获取个人的考勤记录
	 * @param offset
	 * @return void 返回类型
	 */
	public void getCheckLog(int offset) {
		// Fetches one page of attendance records. The caller supplies offset and the page size is
		// fixed at 10; for example, offset 20 sends offset=20 and limit=10. On success the
		// listener receives a map with keys "total" (Integer) and "data" (ArrayList of CheckLog)
		// under tag 310.
		if (isNetworkAvailable(context)) {
			String userID = ShareDataUtils.getSharedStringData(context, "userid");
			String token = ShareDataUtils.getSharedStringData(context, "token");
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("token", token);
			params.put("offset", offset + "");
			params.put("limit", "10");

			HttpUtil.sendGet("http://api.attendance.example/mobile/attend/record/" + userID, params,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							// Logs the full response body, unlike login which logs only the code.
							Log.e("===考勤记录===", responseInfo.result);
							try {
								int returnCode = JSONUtil
										.getReturnCode(responseInfo.result);

								switch (returnCode) {
								case 100:
									JSONObject json = new JSONObject(responseInfo.result);
									// A total of zero is reported through onException with a fixed
									// message, not as success with an empty list. Callers paging
									// past the end therefore get an exception callback.
									int total = (Integer) json.get("total");
									if (total != 0) {
										ArrayList<CheckLog> returnData = JSONUtil.parseGetCheckLog(json.getJSONArray("rows"));
										HashMap<String, Object> returnMap = new HashMap<String, Object>();
										// Reads total again with getInt, so the map holds the same
										// number that was checked above.
										returnMap.put("total", json.getInt("total"));
										returnMap.put("data", returnData);
										// Tag 310 is also used by getCreditLogs, getSalaryDetail,
										// getCashLog and chargeMobile, so the data type tells
										// these results apart, not the tag.
										mCallBack.onSuccess(returnMap, 310);
									} else {
										mCallBack.onException("暂无考勤数据", 0, 0);
									}
									break;
								default:
									JSONObject mjson = new JSONObject(responseInfo.result);
									mCallBack.onException(mjson.getString("msg"), 0, 0);
									break;
								}
							} catch (JSONException e) {
								// Any parse failure, including a missing "rows" or "msg" key, ends
								// here with 801 and -100.
								mCallBack.onException("json异常", 801, -100);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("===登陆失败===", msg);
							mCallBack.onFailure(error, msg, 310);
						}
					});
		} else {
			mCallBack.onNetError();
		}
	}

	/**
	 * 
	 * @Title: getCreditLogs
	 * @Description: 获取积分记录
	 * @param offset
	 * @return void 返回类型
	 */
	public void getCreditLogs(int offset) {
		// Same paging contract as getCheckLog, fetching point records. The map's "data" holds
		// CreditRecord objects parsed from "rows", and a total of zero yields an onException with
		// a fixed message.
		if (isNetworkAvailable(context)) {
			String userID = ShareDataUtils.getSharedStringData(context, "userid");
			String token = ShareDataUtils.getSharedStringData(context, "token");
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("token", token);
			params.put("offset", offset + "");
			params.put("limit", "10");
			HttpUtil.sendGet("http://api.attendance.example/mobile/point/record/" + userID, params,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Log.e("===获取积分记录===", responseInfo.result);
							try {
								int returnCode = JSONUtil
										.getReturnCode(responseInfo.result);

								switch (returnCode) {
								case 100:
									JSONObject json = new JSONObject(responseInfo.result);
									int total = (Integer) json.get("total");
									if (total != 0) {
										ArrayList<CreditRecord> returnData = JSONUtil
												.parseGetCreditRecord(json
														.getJSONArray("rows"));
										HashMap<String, Object> returnMap = new HashMap<String, Object>();
										returnMap.put("total", json.getInt("total"));
										returnMap.put("data", returnData);
										mCallBack.onSuccess(returnMap, 310);
									} else {
										mCallBack.onException("暂无积分记录", 0, 0);
									}
									break;
								default:
									JSONObject mjson = new JSONObject(
											responseInfo.result);
									mCallBack.onException(mjson.getString("msg"), 0, 0);
									break;
								}
							} catch (JSONException e) {
								mCallBack.onException("json异常",
										801, -100);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("===登陆失败===", msg);
							mCallBack.onFailure(error, msg, 310);
						}
					});
		} else {
			mCallBack.onNetError();
		}
	}

	/**
	 * 
	 * @Title: getMembers
	 * @Description: 组内人员查询
	 * @param groupId
	 * @return void 返回类型
	 */
	public void getMembers(String groupId) {
		// Lists the members of a group, with the group id taken only from the path. No token or
		// parameters are sent, since the map argument is null. On success the listener gets an
		// ArrayList of Member parsed from the "users" array under tag 309, the same tag the
		// bank-card methods use.
		if (isNetworkAvailable(context)) {
			HttpUtil.sendGet("http://api.attendance.example/mobile/user/group/" + groupId, null,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Log.e("===获取组内成员===", responseInfo.result);
							try {
								int returnCode = JSONUtil
										.getReturnCode(responseInfo.result);

								switch (returnCode) {
								case 100:
									JSONObject json = new JSONObject(responseInfo.result);
									ArrayList<Member> returnData = JSONUtil
											.parseGetMembers(json.getJSONArray("users"));
									mCallBack.onSuccess(returnData, 309);
									break;
								default:
									JSONObject mjson2 = new JSONObject(
											responseInfo.result);
									mCallBack.onException(mjson2.getString("msg"), 0, 0);
									break;
								}
							} catch (JSONException e) {
								mCallBack.onException("json异常",
										801, -100);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("===登陆失败===", msg);
							mCallBack.onFailure(error, msg, 309);
						}
					});
		} else {
			mCallBack.onNetError();
		}
	}

	/**
	 * 
	 * @Title: getRegisterValicode
	 * @Description: 根据手机号与验证码类型获取验证码
	 * @param mobile 手机号
	 * @param action 验证码类型
	 * @return void 返回类型
	 */
	public void getRegisterValicode(final String mobile, final String action) {
		// Asks the server to send a code to the given phone number. The endpoint comes from
		// ConstantValues with its "???" placeholder replaced by action, so action chooses the code
		// type. Success carries no data and tag 301.
		if (isNetworkAvailable(context)) {
			Map<String, String> paraMap = new HashMap<String, String>();
			paraMap.put("phonenum", mobile);
			HttpUtil.sendGet(
					ConstantValues.IP_REGISTER_VALICODE.replace("???", action),
					paraMap, new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Log.e("===获取验证码===", responseInfo.result);
							try {
								int returnCode = JSONUtil
										.getReturnCode(responseInfo.result);
								switch (returnCode) {
								case 100:
									mCallBack.onSuccess(null, 301);
									break;
								// Return codes -500 and -200 share one branch and report an empty
								// message with 804 and 301. A listener must supply its own text
								// for these cases.
								case -500:
								case -200:
									mCallBack.onException("",
											804,
											301);
									break;
								case -400:
									// -400 is reported with 802 and an empty message, again under
									// tag 301.
									mCallBack.onException("",
											802, 301);
									break;
								default:
									JSONObject json = new JSONObject(
											responseInfo.result);
									mCallBack.onException(json.getString("msg"), 0, 0);
									break;
								}
							} catch (JSONException e) {
								mCallBack.onException("json异常",
										801, -100);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("===登陆失败===", msg);
							mCallBack.onFailure(error, msg, 301);
						}
					});
		} else {
			mCallBack.onNetError();
		}
	}

	/**
	 * 
	 * @Title: chargeMobile
	 * @Description: 用户积分兑换
	 * @param point
	 * @return void 返回类型
	 */
	public void chargeMobile(String point) {
		// Posts the point amount exactly as the caller gives it, with no local check. Success
		// carries null under tag 310.
		if (isNetworkAvailable(context)) {
			String userID = ShareDataUtils.getSharedStringData(context, "userid");
			String token = ShareDataUtils.getSharedStringData(context, "token");

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("token", token);
			params.put("point", point);

			HttpUtil.sendPost("http://api.attendance.example/mobile/point/save/" + userID, params,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Log.e("===积分充值===", responseInfo.result);
							try {
								int returnCode = JSONUtil
										.getReturnCode(responseInfo.result);
								switch (returnCode) {
								case 100:
									mCallBack.onSuccess(null, 310);
									break;
								default:
									JSONObject json = new JSONObject(
											responseInfo.result);
									mCallBack.onException(json.getString("msg"), 0, 0);
									break;
								}
							} catch (JSONException e) {
								mCallBack.onException("json异常",
										801, -100);
							}

						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("===兑换===", msg);
							mCallBack.onFailure(error, msg, 310);
						}
					});
		} else {
			mCallBack.onNetError();
		}
	}

	/**
	 * 
	 * @Title: verifyValicode
	 * @Description: 验证验证码是否有效
	 * @param mobile
	 * @param valicode
	 * @return void 返回类型
	 */
	public void verifyValicode(String mobile, String valicode) {
		// Sends the code as the last path segment and the phone number as a parameter; no token is
		// sent. Success uses tag 308, and a -200 reply reports a fixed message with 803 but under
		// tag 301, the code-request tag, not 308.
		if (isNetworkAvailable(context)) {
			Map<String, String> paraMap = new HashMap<String, String>();
			paraMap.put("phonenum", mobile);
			HttpUtil.sendGet("http://api.attendance.example/mobile/user/verify/" + valicode,
					paraMap, new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Log.e("===获取验证码===", responseInfo.result);
							try {
								int returnCode = JSONUtil
										.getReturnCode(responseInfo.result);
								switch (returnCode) {
								case 100:
									mCallBack.onSuccess(null, 308);
									break;
								case -200:
									mCallBack.onException("验证码不正确",
											803, 301);
									break;
								default:
									JSONObject json = new JSONObject(
											responseInfo.result);
									mCallBack.onException(json.getString("msg"), 0, 0);
									break;
								}
							} catch (JSONException e) {
								mCallBack.onException("json异常",
										801, -100);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("===登陆失败===", msg);
							mCallBack.onFailure(error, msg, 308);
						}
					});
		} else {
			mCallBack.onNetError();
		}
	}
	/**
	 * 
	 * @Title: updateUserface
	 * @Description: 更换头像
	 * @param bitmap
	 * @return void 返回类型
	 */
	public void updateUserface(Bitmap bitmap) {
		// Encodes the bitmap to a Base64 string and posts it as the "header" form field. Success
		// and failure both use tag 303, which forgetPwd also uses.
		if (isNetworkAvailable(context)) {
			String userId = ShareDataUtils.getSharedStringData(context, "userid");
			String token = ShareDataUtils.getSharedStringData(context, "token");
			Map<String, String> paraMap = new HashMap<String, String>();
			paraMap.put("token", token);
			// The whole image travels inside a form field, so request size grows with the bitmap;
			// any scaling or compression is up to BitmapUtil.
			paraMap.put("header", BitmapUtil.Bitmap2StrByBase64(bitmap));
			HttpUtil.sendPost("http://api.attendance.example/mobile/user/change/header/" + userId,
					paraMap, new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Log.e("===上传头像的返回值===", responseInfo.result);
							try {
								int returnCode = JSONUtil
										.getReturnCode(responseInfo.result);
								switch (returnCode) {
								case 100:
									mCallBack.onSuccess(null, 303);
									break;
								default:
									JSONObject json = new JSONObject(
											responseInfo.result);
									mCallBack.onException(json.getString("msg"), 0, 0);
									break;
								}
							} catch (JSONException e) {
								mCallBack.onException("json异常",
										801, -100);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("===忘记密码失败===", msg);
							mCallBack.onFailure(error, msg, 303);
						}
					});
		} else {
			mCallBack.onNetError();
		}
	}

	/**
	 * 
	 * @Title: forgetPwd
	 * @Description: 忘记密码
	 * @param mobile
	 * @param password
	 * @return void 返回类型
	 */
	public void forgetPwd(String mobile, String password) {
		// Posts the new password with the mobile number in the path and no token, so it works
		// without a stored login. Success and failure use tag 303.
		if (isNetworkAvailable(context)) {
			Map<String, String> paraMap = new HashMap<String, String>();
			paraMap.put("password", password);
			HttpUtil.sendPost("http://api.attendance.example/mobile/user/forget/pwd/" + mobile, paraMap,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Log.e("===忘记密码===", responseInfo.result);
							try {
								int returnCode = JSONUtil
										.getReturnCode(responseInfo.result);
								switch (returnCode) {
								case 100:
									mCallBack.onSuccess(null, 303);
									break;
								default:
									JSONObject json = new JSONObject(
											responseInfo.result);
									mCallBack.onException(json.getString("msg"), 0, 0);
									break;
								}
							} catch (JSONException e) {
								mCallBack.onException("json异常",
										801, -100);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("===忘记密码失败===", msg);
							mCallBack.onFailure(error, msg, 303);
						}
					});
		} else {
			mCallBack.onNetError();
		}
	}

	/**
	 * 
	 * @Title: getSalaryDetail
	 * @Description: 工资明细
	 * @param offset
	 * @return void 返回类型
	 */
	public void getSalaryDetail(int offset) {
		// Same paging contract as getCheckLog, fetching salary records. The map's "data" holds
		// SalaryRecord objects, and a total of zero yields an onException with a fixed message.
		if (isNetworkAvailable(context)) {
			String userID = ShareDataUtils.getSharedStringData(context, "userid");
			String token = ShareDataUtils.getSharedStringData(context, "token");
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("token", token);
			params.put("offset", offset + "");
			params.put("limit", "10");
			HttpUtil.sendGet("http://api.attendance.example/mobile/wallet/salary/" + userID,
					params, new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Log.e("===获取工资记录===", responseInfo.result);
							try {
								int returnCode = JSONUtil
										.getReturnCode(responseInfo.result);

								switch (returnCode) {
								case 100:
									JSONObject json = new JSONObject(responseInfo.result);
									int total = (Integer) json.get("total");
									if (total != 0) {
										ArrayList<SalaryRecord> returnData = JSONUtil
												.parseGetSalaryRecord(json.getJSONArray("rows"));
										HashMap<String, Object> returnMap = new HashMap<String, Object>();
										returnMap.put("total", json.getInt("total"));
										returnMap.put("data", returnData);
										mCallBack.onSuccess(returnMap, 310);
									} else {
										mCallBack.onException("暂无工资记录", 0, 0);
									}
									break;
								default:
									JSONObject mjson = new JSONObject(
											responseInfo.result);
									mCallBack.onException(mjson.getString("msg"), 0, 0);
									break;
								}
							} catch (JSONException e) {
								mCallBack.onException("json异常", 801, -100);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("===登陆失败===", msg);
							mCallBack.onFailure(error, msg, 310);
						}
					});
		} else {
			mCallBack.onNetError();
		}

	}

	/**
	 * 
	 * @Title: getCashLog
	 * @Description: 获取账户收支记录
	 * @param offset
	 * @return void 返回类型
	 */
	public void getCashLog(int offset) {
		// Same paging contract as getCheckLog, fetching income and expense records. The map's
		// "data" holds CashLog objects, and a total of zero yields an onException with a fixed
		// message.
		if (isNetworkAvailable(context)) {
			String userID = ShareDataUtils.getSharedStringData(context, "userid");
			String token = ShareDataUtils.getSharedStringData(context, "token");
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("token", token);
			params.put("offset", offset + "");
			params.put("limit", "10");
			HttpUtil.sendGet("http://api.attendance.example/mobile/wallet/payment/" + userID, params,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Log.e("===获取收支记录===", responseInfo.result);
							try {
								int returnCode = JSONUtil
										.getReturnCode(responseInfo.result);

								switch (returnCode) {
								case 100:
									JSONObject json = new JSONObject(responseInfo.result);
									int total = (Integer) json.get("total");
									if (total != 0) {
										ArrayList<CashLog> returnData = JSONUtil
												.parseGetCashRecord(json
														.getJSONArray("rows"));
										HashMap<String, Object> returnMap = new HashMap<String, Object>();
										returnMap.put("total", json.getInt("total"));
										returnMap.put("data", returnData);
										mCallBack.onSuccess(returnMap, 310);
									} else {
										mCallBack.onException("暂无收支记录", 0, 0);
									}
									break;
								default:
									JSONObject mjson = new JSONObject(
											responseInfo.result);
									mCallBack.onException(mjson.getString("msg"), 0, 0);
									break;
								}
							} catch (JSONException e) {
								mCallBack.onException("json异常", 801, -100);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("===登陆失败===", msg);
							mCallBack.onFailure(error, msg, 310);
						}
					});
		} else {
			mCallBack.onNetError();
		}

	}

	/**
	 * 
	 * @Title: register
	 * @Description: 用户注册
	 * @param mobile
	 * @param password
	 * @return void 返回类型
	 */
	public void register(final String mobile, final String password) {
		// Posts phone number and password. On 100 it builds a LoginInfo straight from the response
		// JSON and stores it with the same password and mobile, then signals tag 302. Unlike
		// login, it does not set a UserInfo on the app.
		if (isNetworkAvailable(context)) {
			Map<String, String> paraMap = new HashMap<String, String>();
			paraMap.put("phonenum", mobile);
			paraMap.put("password", password);
			HttpUtil.sendPost("http://api.attendance.example/mobile/user/register", paraMap,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try {
								int returnCode = JSONUtil
										.getReturnCode(responseInfo.result);
								// 返回内容含登录凭据，只记录返回码
								Log.e("===注册===", String.valueOf(returnCode));
								switch (returnCode) {
								case 100:
									// The LoginInfo constructor reads the full response object. If
									// it throws JSONException, nothing is stored and the listener
									// gets 801.
									LoginInfo mLoginInfo = new LoginInfo(
											new JSONObject(responseInfo.result));
									ShareDataUtils.saveLoginId(context,
											mLoginInfo, password, mobile);
									mCallBack.onSuccess(null, 302);
									break;
								case -400:
									// -400 is reported with a fixed message and 802 under tag 302.
									mCallBack.onException("用户已注册",
											802, 302);
									break;
								default:
									JSONObject json = new JSONObject(
											responseInfo.result);
									mCallBack.onException(json.getString("msg"), 0, 0);
									break;
								}
							} catch (JSONException e) {
								mCallBack.onException("json异常",
										801, -100);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("===注册失败===", msg);
							mCallBack.onFailure(error, msg, 302);
						}
					});
		} else {
			mCallBack.onNetError();
		}
	}

	/**
	 * 
	 * @Title: updateUserName
	 * @Description: 修改昵称
	 * @param name
	 * @return void 返回类型
	 */
	public void updateUserName(String name) {
		// Posts the new nickname with the stored token. Success and failure use tag 302, shared
		// with register.
		if (isNetworkAvailable(context)) {
			Map<String, String> paraMap = new HashMap<String, String>();
			String userID = ShareDataUtils.getSharedStringData(context, "userid");
			String token = ShareDataUtils.getSharedStringData(context, "token");
			paraMap.put("token", token);
			paraMap.put("nickname", name);
			HttpUtil.sendPost("http://api.attendance.example/mobile/user/change/nickname/" + userID, paraMap,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Log.e("===修改昵称===", responseInfo.result);
							try {
								int returnCode = JSONUtil
										.getReturnCode(responseInfo.result);
								switch (returnCode) {
								case 100:
									mCallBack.onSuccess(null, 302);
									break;
								case -400:
									mCallBack.onException("用户已注册",
											802, 302);
									break;
								default:
									JSONObject json = new JSONObject(
											responseInfo.result);
									mCallBack.onException(json.getString("msg"), 0, 0);
									break;
								}
							} catch (JSONException e) {
								mCallBack.onException("json异常",
										801, -100);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("===注册失败===", msg);
							mCallBack.onFailure(error, msg, 302);
						}
					});
		} else {
			mCallBack.onNetError();
		}

	}

	/**
	 * 
	 * @Title: updateMobile
	 * @Description: 修改绑定手机
	 * @param mobile
	 * @return void 返回类型
	 */
	public void updateMobile(String mobile) {
		// Sends the new phone number by GET with the stored token. Success uses tag 312, while the
		// -1000 branch reports a fixed re-login message with 802 under tag 302.
		if (isNetworkAvailable(context)) {
			Map<String, String> paraMap = new HashMap<String, String>();
			String userID = ShareDataUtils.getSharedStringData(context, "userid");
			String token = ShareDataUtils.getSharedStringData(context, "token");
			paraMap.put("token", token);
			paraMap.put("phonenum", mobile);
			HttpUtil.sendGet("http://api.attendance.example/mobile/user/change/mobile/" + userID, paraMap,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Log.e("===修改绑定手机===", responseInfo.result);
							try {
								int returnCode = JSONUtil
										.getReturnCode(responseInfo.result);
								switch (returnCode) {
								case 100:
									mCallBack.onSuccess(null, 312);
									break;
								case -1000:
									mCallBack.onException("该账号已经被其他设备登录，请重新登录",
											802, 302);
									break;
								default:
									JSONObject json = new JSONObject(
											responseInfo.result);
									mCallBack.onException(json.getString("msg"), 0, 0);
									break;
								}
							} catch (JSONException e) {
								mCallBack.onException("json异常",
										801, -100);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("===绑定失败===", msg);
							mCallBack.onFailure(error, msg, 312);
						}
					});
		} else {
			mCallBack.onNetError();
		}
	}

	/**
	 * 
	 * @Title: updateIDCard
	 * @Description: 认证时上传身份证照片，action分为front为身份证正面，back为身份证背面，其他为手持身份证
	 * @param bitmap
	 * @param action
	 * @return void 返回类型
	 */
	public void updateIDCard(Bitmap bitmap, final String action) {
		// Uploads one identity photo as Base64 in the "photo" field, and sends action and userId
		// both as fields and with the id in the path. On success the listener gets the response's
		// "photo" string.
		if (isNetworkAvailable(context)) {
			String userId = ShareDataUtils.getSharedStringData(context, "userid");
			String token = ShareDataUtils.getSharedStringData(context, "token");
			Map<String, String> paraMap = new HashMap<String, String>();
			paraMap.put("token", token);
			paraMap.put("photo", BitmapUtil.Bitmap2StrByBase64(bitmap));
			paraMap.put("action", action);
			paraMap.put("userId", userId);
			HttpUtil.sendPost("http://api.attendance.example/mobile/user/upload/info/" + userId,
					paraMap, new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Log.e("===上传身份证照片的返回值===", responseInfo.result);
							try {
								int returnCode = JSONUtil
										.getReturnCode(responseInfo.result);
								switch (returnCode) {
								case 100:
									JSONObject object = new JSONObject(
											responseInfo.result);
									String url = object.getString("photo");
									// The success tag depends on action: "front" gives 304, "back"
									// gives 305, and any other value, including an empty one,
									// gives 306. Action must be non-null, because equals is called
									// on it and a NullPointerException would escape the
									// JSONException catch.
									if (action.equals("front")) {// 身份证正面
										mCallBack.onSuccess(url, 304);
									} else if (action.equals("back")) {// 身份证背面
										mCallBack.onSuccess(url, 305);
									} else {// 手持身份证
										mCallBack.onSuccess(url, 306);
									}
									break;
								default:
									JSONObject json = new JSONObject(
											responseInfo.result);
									mCallBack.onException(json.getString("msg"), 0, 0);
									break;
								}
							} catch (JSONException e) {
								mCallBack.onException("json异常",
										801, -100);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("===忘记密码失败===", msg);
							// Failure here uses tag 0 regardless of action, so a listener cannot
							// tell which of the three uploads failed.
							mCallBack.onFailure(error, msg, 0);
						}
					});
		} else {
			mCallBack.onNetError();
		}
	}

	/**
	 * 
	 * @Title: addValidateInfo
	 * @Description: 提交实名认证消息
	 * @param urlFront
	 * @param urlBack
	 * @param urlPerson
	 * @param userName
	 * @param cardID
	 * @return void 返回类型
	 */
	public void addValidateInfo(String urlFront, String urlBack,
			String urlPerson, String userName, String cardID) {
		// Posts the verification form: the three photo strings as front, back and inhand, plus
		// name, card number, user id and token. The photo values a caller has are the "photo"
		// strings delivered by updateIDCard's success callbacks. Success carries null under tag
		// 307.
		if (isNetworkAvailable(context)) {
			Map<String, String> paraMap = new HashMap<String, String>();
			String userID = ShareDataUtils.getSharedStringData(context, "userid");
			String token = ShareDataUtils.getSharedStringData(context, "token");
			paraMap.put("token", token);
			paraMap.put("userId", userID);
			paraMap.put("userName", userName);
			paraMap.put("idCard", cardID);
			paraMap.put("front", urlFront);
			paraMap.put("back", urlBack);
			paraMap.put("inhand", urlPerson);
			HttpUtil.sendPost("http://api.attendance.example/mobile/user/validate/info/" + userID, paraMap,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Log.e("===提交认证消息===", responseInfo.result);
							try {
								int returnCode = JSONUtil
										.getReturnCode(responseInfo.result);
								switch (returnCode) {
								case 100:
									mCallBack.onSuccess(null, 307);
									break;
								default:
									JSONObject json = new JSONObject(
											responseInfo.result);
									mCallBack.onException(json.getString("msg"), 0, 0);
									break;
								}
							} catch (JSONException e) {
								mCallBack.onException("json异常",
										801, -100);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("===提交认证消息失败失败===", msg);
							mCallBack.onFailure(error, msg, 307);
						}
					});
		} else {
			mCallBack.onNetError();
		}
	}

	/**
	 * 
	 * @Title: queryValidateInfo
	 * @Description: 查询实名认证状态
	 * @return void 返回类型
	 */
	public void queryValidateInfo() {
		// Reads the verification state. On success the listener gets a map with "verifyStatus"
		// (Integer) and "verifyReason" (String) under tag 313; if either key is absent, getInt or
		// getString throws and the 801 branch runs instead.
		if (isNetworkAvailable(context)) {
			Map<String, String> paraMap = new HashMap<String, String>();
			String userID = ShareDataUtils.getSharedStringData(context, "userid");
			String token = ShareDataUtils.getSharedStringData(context, "token");
			paraMap.put("token", token);
			HttpUtil.sendGet("http://api.attendance.example/mobile/user/query/info/" + userID,
					paraMap, new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Log.e("===查询认证消息===", responseInfo.result);
							try {
								int returnCode = JSONUtil
										.getReturnCode(responseInfo.result);
								switch (returnCode) {
								case 100:
									JSONObject json = new JSONObject(
											responseInfo.result);
									HashMap<String, Object> returnMap = new HashMap<String, Object>();
									returnMap.put("verifyStatus", json.getInt("verifyStatus"));
									returnMap.put("verifyReason", json.getString("verifyReason"));
									mCallBack.onSuccess(returnMap, 313);
									break;
								default:
									JSONObject mjson2 = new JSONObject(
											responseInfo.result);
									mCallBack.onException(mjson2.getString("msg"), 0, 0);
									break;

								}
							} catch (JSONException e) {
								mCallBack.onException("json异常",
										801, -100);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("===提交认证消息失败失败===", msg);
							mCallBack.onFailure(error, msg, 313);
						}
					});
		} else {
			mCallBack.onNetError();
		}

	}

	/**
	 * 
	 * @Title: updatePwd
	 * @Description: 修改密码
	 * @param pwd
	 * @return void 返回类型
	 */
	public void updatePwd(String pwd) {
		// Posts the new password with user id and token. Success and failure use tag 307, the same
		// tag addValidateInfo uses, so a listener handling both must know which request is
		// pending.
		if (isNetworkAvailable(context)) {
			Map<String, String> paraMap = new HashMap<String, String>();
			String userID = ShareDataUtils.getSharedStringData(context, "userid");
			String token = ShareDataUtils.getSharedStringData(context, "token");
			paraMap.put("token", token);
			paraMap.put("userId", userID);
			paraMap.put("password", pwd);
			HttpUtil.sendPost("http://api.attendance.example/mobile/user/change/pwd/" + userID, paraMap,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Log.e("===修改密码的返回值===", responseInfo.result);
							try {
								int returnCode = JSONUtil
										.getReturnCode(responseInfo.result);
								switch (returnCode) {
								case 100:
									mCallBack.onSuccess(null, 307);
									break;
								default:
									JSONObject json = new JSONObject(
											responseInfo.result);
									mCallBack.onException(json.getString("msg"), 0, 0);
									break;
								}
							} catch (JSONException e) {
								mCallBack.onException("json异常",
										801, -100);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("===提交认证消息失败失败===", msg);
							mCallBack.onFailure(error, msg, 307);
						}
					});
		} else {
			mCallBack.onNetError();
		}

	}

	/**
	 * 
	 * @Title: getMyBankCards
	 * @Description: 获取我的银行卡
	 * @return void 返回类型
	 */
	public void getMyBankCards() {
		// Fetches the bound cards. A non-empty list of BankCard parsed from "bankcards" goes to
		// onSuccess with tag 309; a null or empty list goes to onException with a fixed message
		// and tags 0 and 0.
		if (isNetworkAvailable(context)) {
			Map<String, String> paraMap = new HashMap<String, String>();
			String userID = ShareDataUtils.getSharedStringData(context, "userid");
			String token = ShareDataUtils.getSharedStringData(context, "token");
			paraMap.put("token", token);
			HttpUtil.sendGet("http://api.attendance.example/mobile/wallet/bankcards/" + userID, paraMap,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Log.e("===我的银行卡===", responseInfo.result);
							try {
								int returnCode = JSONUtil
										.getReturnCode(responseInfo.result);
								switch (returnCode) {
								case 100:
									JSONObject json = new JSONObject(
											responseInfo.result);
									ArrayList<BankCard> returnData = JSONUtil
											.parseGetBankCards(json.getJSONArray("bankcards"));
									if (returnData != null && returnData.size() > 0) {
										mCallBack.onSuccess(returnData, 309);
									} else {
										mCallBack.onException("暂无银行卡", 0, 0);
									}
									break;
								default:
									mCallBack.onException(new JSONObject(responseInfo.result).getString("msg"), 0, 0);
									break;
								}
							} catch (JSONException e) {
								e.printStackTrace();
								mCallBack.onException("json异常", 801, -100);
							}

						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("===登陆失败===", msg);
							mCallBack.onFailure(error, msg, 309);
						}
					});
		} else {
			mCallBack.onNetError();
		}

	}

	/**
	 * 
	 * @Title: deleteCard
	 * @Description: 删除指定的银行卡
	 * @param bankcardId
	 * @return void 返回类型
	 */
	public void deleteCard(String bankcardId) {
		// Deletes one card by putting its id in the path, with user id and token as parameters.
		// Success carries null under tag 309.
		if (isNetworkAvailable(context)) {
			Map<String, String> paraMap = new HashMap<String, String>();
			String userID = ShareDataUtils.getSharedStringData(context, "userid");
			String token = ShareDataUtils.getSharedStringData(context, "token");
			paraMap.put("token", token);
			paraMap.put("userId", userID);
			HttpUtil.sendGet("http://api.attendance.example/mobile/wallet/bankcard/delete/" + bankcardId,
					paraMap, new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Log.e("===删除银行卡===", responseInfo.result);
							try {
								int returnCode = JSONUtil
										.getReturnCode(responseInfo.result);
								switch (returnCode) {
								case 100:
									mCallBack.onSuccess(null, 309);
									break;
								default:
									mCallBack.onException(new JSONObject(
											responseInfo.result).getString("msg"), 0, 0);
									break;
								}
							} catch (JSONException e) {
								e.printStackTrace();
								mCallBack.onException("json异常",
										801, -100);
							}

						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("===登陆失败===", msg);
							mCallBack.onFailure(error, msg, 309);
						}
					});
		} else {
			mCallBack.onNetError();
		}

	}

	/**
	 * 
	 * @Title: checkBankCard
	 * @Description: 验证银行卡
	 * @param userName
	 * @param cardNum
	 * @return void 返回类型
	 */
	public void checkBankCard(String userName, String cardNum) {
		// Posts name and card number without a token. On 100 the whole response object becomes a
		// CheckBankCard that is handed to the listener under tag 309; that object is the input
		// bindCard expects.
		if (isNetworkAvailable(context)) {
			Map<String, String> paraMap = new HashMap<String, String>();
			paraMap.put("userName", userName);
			paraMap.put("cardNum", cardNum);
			HttpUtil.sendPost("http://api.attendance.example/mobile/wallet/bankcard/validate", paraMap,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Log.e("===绑定银行卡===", responseInfo.result);
							try {
								int returnCode = JSONUtil
										.getReturnCode(responseInfo.result);
								// The body is parsed before the switch, so a malformed body fails
								// before any branch and reports 801 even when the code was 100.
								JSONObject json = new JSONObject(
										responseInfo.result);
								switch (returnCode) {
								case 100:
									mCallBack.onSuccess(new CheckBankCard(json), 309);
									break;
								default:
									mCallBack.onException(new JSONObject(
											responseInfo.result).getString("msg"), 0, 0);
									break;
								}
							} catch (JSONException e) {
								e.printStackTrace();
								mCallBack.onException("json异常",
										801, -100);
							}

						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("===登陆失败===", msg);
							mCallBack.onFailure(error, msg, 309);
						}
					});
		} else {
			mCallBack.onNetError();
		}

	}

	/**
	 * 
	 * @Title: bindCard
	 * @Description: 绑定银行卡
	 * @param mBankCard
	 * @return void 返回类型
	 */
	public void bindCard(CheckBankCard mBankCard) {
		// Posts bank name, card number and card type from the checked card, plus its public mobile
		// field, with the stored token. The object normally comes from checkBankCard's success; a
		// null argument throws before any request is sent. Success carries null under tag 311.
		if (isNetworkAvailable(context)) {
			Map<String, String> paraMap = new HashMap<String, String>();
			String userID = ShareDataUtils.getSharedStringData(context, "userid");
			String token = ShareDataUtils.getSharedStringData(context, "token");
			paraMap.put("token", token);
			paraMap.put("bankName", mBankCard.getBankName());
			paraMap.put("cardNum", mBankCard.getBankCardNum());
			paraMap.put("cardType", mBankCard.getCardType());
			paraMap.put("phonenum", mBankCard.mobile);
			HttpUtil.sendPost("http://api.attendance.example/mobile/wallet/bankcard/save/" + userID,
					paraMap, new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Log.e("===绑定银行卡===", responseInfo.result);
							try {
								int returnCode = JSONUtil
										.getReturnCode(responseInfo.result);
								// 解析一次以校验返回内容是合法的JSON
								new JSONObject(responseInfo.result);
								switch (returnCode) {
								case 100:
									mCallBack.onSuccess(null, 311);
									break;
								default:
									mCallBack.onException(new JSONObject(
											responseInfo.result).getString("msg"), 0, 0);
									break;
								}
							} catch (JSONException e) {
								e.printStackTrace();
								mCallBack.onException("json异常",
										801, -100);
							}

						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("===登陆失败===", msg);
							mCallBack.onFailure(error, msg, 311);
						}
					});
		} else {
			mCallBack.onNetError();
		}

	}

	/**
	 * 
	 * @Title: getCash
	 * @Description: 提现
	 * @param money
	 * @param action
	 * @param cardNum
	 * @return void 返回类型
	 */
	public void getCash(String money, String action, String cardNum) {
		// Posts a withdrawal of the given amount with the stored token. Success carries null under
		// tag 311, shared with bindCard and startWork.
		if (isNetworkAvailable(context)) {
			Map<String, String> paraMap = new HashMap<String, String>();
			String userID = ShareDataUtils.getSharedStringData(context, "userid");
			String token = ShareDataUtils.getSharedStringData(context, "token");
			paraMap.put("token", token);
			paraMap.put("money", money + "");
			// The action field sent is always the literal "withdraw".
			paraMap.put("action", "withdraw");
			// The card number is optional: it is sent only when non-empty, otherwise the request
			// goes without it.
			if (!StringUtil.isStringEmpty(cardNum)) {
				paraMap.put("cardNum", cardNum);
			}
			HttpUtil.sendPost("http://api.attendance.example/mobile/wallet/payment/save/" + userID, paraMap,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Log.e("===提现===", responseInfo.result);
							try {
								int returnCode = JSONUtil
										.getReturnCode(responseInfo.result);
								// 解析一次以校验返回内容是合法的JSON
								new JSONObject(responseInfo.result);
								switch (returnCode) {
								case 100:
									mCallBack.onSuccess(null, 311);
									break;
								default:
									mCallBack.onException(new JSONObject(
											responseInfo.result).getString("msg"), 0, 0);
									break;
								}
							} catch (JSONException e) {
								e.printStackTrace();
								mCallBack.onException("json异常",
										801, -100);
							}

						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("===登陆失败===", msg);
							mCallBack.onFailure(error, msg, 311);
						}
					});
		} else {
			mCallBack.onNetError();
		}

	}

	/**
	 * 
	 * @Title: startWork
	 * @Description: 打卡
	 * @param action
	 * @param projectId
	 * @param longitude
	 * @param latitude
	 * @param attendId
	 * @return void 返回类型
	 */
	public void startWork(String action, String projectId, String longitude,
			String latitude, int attendId) {
		// Records a clock-in or clock-out by GET, with action, project, coordinates and token.
		// Success uses tag 311 and carries the server's attendId when the response has one.
		if (isNetworkAvailable(context)) {
			Map<String, String> paraMap = new HashMap<String, String>();
			String userID = ShareDataUtils.getSharedStringData(context, "userid");
			String token = ShareDataUtils.getSharedStringData(context, "token");
			paraMap.put("token", token);
			paraMap.put("action", action);
			paraMap.put("projectId", projectId + "");
			paraMap.put("longitude", longitude);
			paraMap.put("latitude", latitude);
			// attendId is sent only when positive, so 0 or any negative value sends none. For
			// example, 57 sends attendId=57 and 0 sends nothing.
			if (attendId > 0) {
				paraMap.put("attendId", attendId + "");
			}
			HttpUtil.sendGet("http://api.attendance.example/mobile/attend/save/" + userID, paraMap,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Log.e("===打卡===", responseInfo.result);
							try {
								int returnCode = JSONUtil
										.getReturnCode(responseInfo.result);
								JSONObject json = new JSONObject(
										responseInfo.result);
								switch (returnCode) {
								case 100:
									// This local attendId is read from the response and shadows
									// the method's parameter; the listener receives the server's
									// value as an Integer. When the key is absent, the data is
									// null.
									if (json.has("attendId")) {
										Integer attendId = json.getInt("attendId");
										mCallBack.onSuccess(attendId, 311);
									} else {
										mCallBack.onSuccess(null, 311);
									}
									break;
								default:
									mCallBack.onException(new JSONObject(
											responseInfo.result).getString("msg"), 0, 0);
									break;
								}
							} catch (JSONException e) {
								e.printStackTrace();
								mCallBack.onException("json异常",
										801, -100);
							}

						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("===登陆失败===", msg);
							mCallBack.onFailure(error, msg, 311);
						}
					});
		} else {
			mCallBack.onNetError();
		}

	}
}
