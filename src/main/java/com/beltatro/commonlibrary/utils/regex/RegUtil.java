/*
 * Checks input strings against four fixed regular expressions through one shared instance. Each
 * check returns false for null and otherwise needs the whole string to match. The patterns are
 * compiled once, when the instance is built.
 */
package com.beltatro.commonlibrary.utils.regex;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class RegUtil {

    private static final RegUtil INSTANCE = new RegUtil();

    /** 只有中文和英文字母 */
    private final Pattern cnAndEn = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z]+$");
    /** 只有数字和半角符号，如电话 "010-12345678" */
    private final Pattern numAndSymbol = Pattern.compile("^[0-9\\p{Punct}]+$");
    /** 只有字母和数字 */
    private final Pattern password = Pattern.compile("^[a-zA-Z0-9]+$");
    /** 大陆手机号 */
    private final Pattern phone = Pattern.compile("^1[3-9]\\d{9}$");

    private RegUtil() {
    }

    public static RegUtil getInstance() {
        return INSTANCE;
    }

    public boolean isCNAndEn(String s) {
        // matches() tests the whole string, not a part of it, and every pattern ends in + or a
        // fixed count, so an empty string fails.
        return s != null && cnAndEn.matcher(s).matches();
    }

    public boolean isNumAndSymbol(String s) {
        // By default \p{Punct} covers ASCII punctuation only, so full-width symbols fail.
        return s != null && numAndSymbol.matcher(s).matches();
    }

    public boolean isPassword(String s) {
        return s != null && password.matcher(s).matches();
    }

    public boolean isPhone(String s) {
        // Exactly 11 digits: "13800002222" passes, while "12800002222" fails on the second digit.
        return s != null && phone.matcher(s).matches();
    }
}
