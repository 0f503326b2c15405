package com.beltatro.commonlibrary.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 登录失效（需要重新登录）的返回码
     */
    private static final String CODE_RELOGIN = "A00010";

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private StringUtils() {
    }

    /**
     * 依次拼接各参数的字符串形式，null 拼为 "null"
     */
    public static String concat(Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            sb.append(arg);
        }
        return sb.toString();
    }

    /**
     * 检查接口返回：返回码表示登录失效时原样返回该 JSON 文本，否则（包括不是 JSON）返回 null
     */
    public static String jsonFormat(String httpResult) {
        if (TextUtils.isEmpty(httpResult)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(httpResult);
            if (CODE_RELOGIN.equals(object.optString("code"))) {
                return httpResult;
            }
        } catch (JSONException e) {
            // 不是 JSON 对象
        }
        return null;
    }

    /**
     * 字符长度：中文等非 ASCII 字符算 2，其余算 1
     */
    public static int charLength(String s) {
        if (s == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < s.length(); i++) {
            length += s.charAt(i) < 0x80 ? 1 : 2;
        }
        return length;
    }

    /**
     * 是否含有表情符号（表情区、杂项符号区等）
     */
    public static boolean containsEmoji(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); ) {
            int codePoint = s.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x200D || codePoint == 0xFE0F;
    }

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 用 separator 连接各项，如 [a, b] 与 ':' 得 "a:b"
     */
    public static String listSplitByChar(List<String> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /**
     * 按 "@@@" 分割，如 "12@@@红色" 得 ["12", "红色"]
     */
    public static String[] splitAtSymbol(String s) {
        if (s == null) {
            return null;
        }
        return s.split("@@@");
    }

    /**
     * 去掉电话号码中的横线，如 "400-800-1234" 得 "4008001234"
     */
    public static String telephoneClearHorizontalLine(String phone) {
        if (phone == null) {
            return null;
        }
        return phone.replace("-", "");
    }
}
