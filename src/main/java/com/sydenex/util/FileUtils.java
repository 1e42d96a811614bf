/*
 * Points the shared ConstantValues.DINGDING_PATH at a dingding folder on external storage, creates
 * its image cache subfolder and returns the path. Code that reads DINGDING_PATH needs this to run
 * first.
 */
package com.sydenex.util;

import java.io.File;

import android.os.Environment;

import com.sydenex.constant.ConstantValues;

/**
 * 文件目录工具
 */
public class FileUtils {

	/** 设定并创建程序的存储目录（SD卡/dingding），返回该目录 */
	public static String getRootPath() {
		ConstantValues.DINGDING_PATH = Environment.getExternalStorageDirectory()
				+ File.separator + "dingding";
		// 同时建立 taobisu/img 和 taobisu/img/cache
		new File(ConstantValues.DINGDING_PATH, ConstantValues.IMAGE_FILE_CACHE)
				.mkdirs();
		return ConstantValues.DINGDING_PATH;
	}
}
