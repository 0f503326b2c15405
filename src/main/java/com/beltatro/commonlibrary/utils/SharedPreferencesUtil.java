package com.beltatro.commonlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 键值存储，全部放在同一个 SharedPreferences 文件里
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "config";

    private SharedPreferencesUtil() {
    }

    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveBooleanData(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanData(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void saveStringData(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static String getStringData(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }
}
