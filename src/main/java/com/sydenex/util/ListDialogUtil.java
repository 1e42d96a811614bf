package com.sydenex.util;

/**
 * 列表对话框（钱包页保留的字段类型）
 */
public class ListDialogUtil {
}
