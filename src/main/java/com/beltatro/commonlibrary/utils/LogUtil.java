package com.beltatro.commonlibrary.utils;

import android.util.Log;

/**
 * 日志，init(false) 后不再输出
 */
public class LogUtil {

    private static final String DEFAULT_TAG = "LogUtil";
    private static boolean sEnable = true;

    private LogUtil() {
    }

    public static void init(boolean enable) {
        sEnable = enable;
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (sEnable) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sEnable) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
