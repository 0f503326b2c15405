package com.beltatro.commonlibrary.utils;

import java.text.DecimalFormat;

/**
 * 数字与号码格式
 */
public class FormatUtil {

    private FormatUtil() {
    }

    /**
     * 保留两位小数，如 12.5 得 "12.50"
     */
    public static String doubleToString(double value) {
        return doubleToString(value, "0.00");
    }

    /**
     * 按 DecimalFormat 的格式输出，如 (8.55, "0.0") 得 "8.6"
     */
    public static String doubleToString(double value, String pattern) {
        return new DecimalFormat(pattern).format(value);
    }

    /**
     * 隐去手机号中间四位，如 "13812345678" 得 "138****5678"；不足 11 位时原样返回
     */
    public static String disposePhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
