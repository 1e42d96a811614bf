/*
 * Collects app-wide constants: the local data path, image folder names, numeric error and request
 * codes, server endpoint URLs, short key strings and the page size. Endpoint URLs are built by
 * joining SERVICE, the /mobile segment and a resource path. Most of them end with a slash, so a
 * caller can append a further path segment directly.
 */
package com.sydenex.constant;

import java.io.File;

public class ConstantValues {
	/**
	 * 取当前程序所在的工作目录
	 * */
	public static String DINGDING_DFT_PATH = "/data/data/com.sydenex/";
	/**
	 * Not final: it starts equal to DINGDING_DFT_PATH at class load, and either field can be
	 * reassigned at run time.
	 */
	public static String DINGDING_PATH = DINGDING_DFT_PATH;
	public static final String IMAGE_FILE = "taobisu/img";
	/**
	 * Joined with the platform separator, which on Android gives taobisu/img/cache.
	 */
	public static final String IMAGE_FILE_CACHE = IMAGE_FILE + File.separator + "cache";
	public static final String PASSWORD_ENCRIPT_KEY = "YOUR_PASSWORD_ENCRIPT_KEY";

	/**
	 * Error codes run from 800 to 804 and request codes from 300 to 313, so the two groups never
	 * share a value.
	 */
	public static final int EXCEPTION_LOGIN_FAIL = 800;// 登录失败
	public static final int EXCEPTION_JSONEXCEPTION = 801;// json生成异常
	public static final int EXCEPTION_USER_EXIST = 802;// 用户已经存在
	public static final int EXCEPTION_CODE_ERROR = 803; // 验证码错误
	public static final int EXCEPTION_USER_UNEXIST = 804;// 用户不存在

	/**
	 * Request codes run from 300 to 313 without gaps; a new code must not reuse a value already
	 * taken in this range.
	 */
	public final static int REQUEST_LOGIN = 300;// 登录
	public final static int REQUEST_REGISTER_VALICODE = 301;// 请求验证中
	public final static int REQUEST_REGISTER = 302;// 请求注册
	public final static int REQUEST_FORGETPWD = 303;// 请求 忘记密码

	public final static int REQUEST_UPLOAD_FRONT = 304;// 前
	public final static int REQUEST_UPLOAD_BACK = 305;// 后
	public final static int REQUEST_UPLOAD_PERSON = 306;// 手持
	public final static int REQUEST_VALIDATE_INFO = 307;// 提交验证信息
	public final static int REQUEST_COMMIT_VALICODE = 308;// 请求验证中
	public final static int REQUEST_MEMBERS = 309;// 请求队友
	public final static int REQUEST_RECORDS = 310;// 请求记录

	public final static int REQUEST_BIND_CARD = 311;// 绑定银行卡
	public final static int REQUEST_BIND_PHONE = 312;// 绑定手机
	public final static int REQUEST_QUERY_VALIDATE_INFO = 313;// 身份验证信息

	/* 网络常量 */
	public static final String SERVICE = "http://www.service.example";

	/** 验证码 */
	public static String IP_REGISTER_VALICODE = "http://www.service.example/mobile/user/???/send";

	/**
	 * Every IP_ URL below starts from this base, so changing SERVICE moves all of them.
	 * IP_REGISTER_VALICODE above is a separate literal and does not follow it.
	 */
	public static final String SERVICE_IP = SERVICE + "/mobile";

	/**
	 * This resolves to SERVICE followed by /mobile/user/login.
	 */
	public static final String IP_LOGIN = SERVICE_IP + "/user/login";
	public static final String IP_REGISTER = SERVICE_IP + "/user/register";
	/**
	 * Ends with a slash, so an appended value becomes a new path segment. Of the URLs here, only
	 * IP_LOGIN, IP_REGISTER, IP_CREDIT_RULE and IP_CHECK_CARD lack the trailing slash.
	 */
	public static final String IP_VERIFY_VALICODE = SERVICE_IP
			+ "/user/verify/";
	public static final String IP_FORGET_PWD = SERVICE_IP + "/user/forget/pwd/";
	public static final String IP_CREDIT_RULE = SERVICE_IP + "/point/rule";
	public static final String IP_GETCREDIT_RECORD = SERVICE_IP
			+ "/point/record/";
	public static final String IP_CHANGE_MOBILE = SERVICE_IP
			+ "/user/change/mobile/";
	/**
	 * Shares the /wallet/payment prefix with IP_CASH_RECORD and differs only by the save segment.
	 */
	public static final String IP_GET_CASH = SERVICE_IP
			+ "/wallet/payment/save/";
	public static final String IP_GET_USERINFO = SERVICE_IP + "/user/";
	public static final String IP_CHARGE_MONEY = SERVICE_IP + "/point/save/";
	public static final String IP_CHANGE_PWD = SERVICE_IP
			+ "/user/change/pwd/";
	public static final String IP_GETCHECK_LOG = SERVICE_IP + "/attend/record/";
	public static final String IP_ADD_CARD = SERVICE_IP
			+ "/wallet/bankcard/save/";
	public static final String IP_CHECK_CARD = SERVICE_IP
			+ "/wallet/bankcard/validate";
	public static final String IP_DELETE_CARD = SERVICE_IP
			+ "/wallet/bankcard/delete/";
	public static final String IP_MY_BANKCARD = SERVICE_IP
			+ "/wallet/bankcards/";
	public static final String IP_SALARY_DETAILS = SERVICE_IP
			+ "/wallet/salary/";
	public static final String IP_CASH_RECORD = SERVICE_IP
			+ "/wallet/payment/";
	public static final String IP_ATTEND = SERVICE_IP + "/attend/save/";

	public static final String IP_GET_MEMBER = SERVICE_IP + "/user/group/";
	public static final String IP_UPDATE_IDCARD = SERVICE_IP
			+ "/user/upload/info/";
	public static final String IP_UPLOAD_VALIDATEINFO = SERVICE_IP
			+ "/user/validate/info/";
	/** 头像 */
	public static final String IP_UPDATE_USERFACE = SERVICE_IP
			+ "/user/change/header/";
	/** 查询审核信息 */
	public static final String IP_QUERY_VALIDATEINFO = SERVICE_IP
			+ "/user/query/info/";
	/** 昵称 */
	public static final String IP_UPDATE_NICKNAME = SERVICE_IP
			+ "/user/change/nickname/";

	/**
	 * Plain key strings, all distinct; a value looked up under a renamed key will not match one
	 * stored under the old name.
	 */
	public final static String SF_TOKEN = "token";
	public final static String SF_USERID = "userid";
	public final static String SF_MOBILE = "mobile";
	public final static String SF_PASSWORD = "password";
	public final static String SF_SCREEN_DPI = "screen_dpi";
	public final static String SF_SCREEN_WIDTH = "screen_width";
	public final static String SF_SCREEN_HEIGHT = "screen_height";
	/** 每一页10个数据 */
	public final static String COUNT_PER_PAGE = "10";

}
