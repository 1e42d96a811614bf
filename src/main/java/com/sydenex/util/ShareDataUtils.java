/*
 * Wraps the app's default SharedPreferences with typed getters and setters and the saved login.
 * Reads return "" or 0 when a key is absent, and each write commits before returning. saveLoginId
 * stores id, token, mobile and the encrypted password in one edit, and clearLoginInfo removes
 * those same four keys.
 */
package com.sydenex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.sydenex.bean.LoginInfo;
import com.sydenex.constant.ConstantValues;

/**
 * 本地数据存储（默认SharedPreferences）
 */
public class ShareDataUtils {

	private static SharedPreferences getSp(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static String getSharedStringData(Context context, String key) {
		return getSp(context).getString(key, "");
	}

	public static void setSharedStringData(Context context, String key,
			String value) {
		// commit writes on the calling thread and returns only when it has finished.
		getSp(context).edit().putString(key, value).commit();
	}

	public static int getSharedIntData(Context context, String key) {
		// An absent key reads as 0, so a stored 0 and no value look the same.
		return getSp(context).getInt(key, 0);
	}

	public static void setSharedIntData(Context context, String key, int value) {
		getSp(context).edit().putInt(key, value).commit();
	}

	public static void setSharedlongData(Context context, String key, long value) {
		getSp(context).edit().putLong(key, value).commit();
	}

	/** 保存登录信息，密码加密保存 */
	public static void saveLoginId(Context context, LoginInfo loginInfo,
			String password, String mobile) {
		SharedPreferences.Editor editor = getSp(context).edit();
		editor.putString(ConstantValues.SF_USERID, loginInfo.getUserId());
		editor.putString(ConstantValues.SF_TOKEN, loginInfo.getToken());
		// Stores the mobile argument, not the mobile inside loginInfo.
		editor.putString(ConstantValues.SF_MOBILE, mobile);
		// If encryption throws, the password is left out, but the other three values are still
		// committed.
		try {
			editor.putString(ConstantValues.SF_PASSWORD, DecoderUtil.encrypt(
					ConstantValues.PASSWORD_ENCRIPT_KEY, password));
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	/** 清除登录信息 */
	public static void clearLoginInfo(Context context) {
		// Must remove the same keys that saveLoginId writes, so that a later login starts clean.
		getSp(context).edit().remove(ConstantValues.SF_USERID)
				.remove(ConstantValues.SF_TOKEN)
				.remove(ConstantValues.SF_MOBILE)
				.remove(ConstantValues.SF_PASSWORD).commit();
	}
}
