/*
 * Converts between Date objects, millisecond or second timestamps and date strings with
 * SimpleDateFormat. Every method builds its own formatter, using the device's default locale and
 * time zone unless a locale is given. Several methods hand off to getTimeStr or dateToFormatStr
 * for the actual formatting. The two parsers fail differently: strToString throws, while getTime
 * returns zero.
 */
package com.beltatro.android_m.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SelectDateTimeUtil {


    // 将日期格式化为yyyy-MM-dd字符串
    public static String getTimeStr(Date oldTime){
        Date newTime = new Date();
        long time1=newTime.getTime();
        long time2=oldTime.getTime();
        long diff=(time1-time2)/1000;

        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        String date = sd.format(oldTime);
        return date;
    }

    /**
     * Input must be a day name, month name, day, time, a zone and then the year. The result is
     * reformatted as yyyy-MM-dd in the default time zone, so the calendar day can differ from the
     * one written in the input.
     */
    public static String strToString(String s) {
        // Locale.US lets English day and month names parse on any device locale. A parse failure
        // throws IllegalArgumentException naming the input.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy", Locale.US);
        Date d=null;
        try
        {
            d = simpleDateFormat.parse(s);
        } catch (Exception e)
        {
            throw new IllegalArgumentException("Unparseable date: " + s, e);
        }
        return getTimeStr(d);
    }
    public static String getTimeString(long time) {
        Date d = new Date(time);
        return getTimeStr(d);

    }

    /**
     * Parses yyyy-MM-dd HH:mm in the default zone and returns whole seconds, so 1 500 999 ms
     * becomes 1500 by integer division. An unparseable string is printed and yields 0.
     */
    public static long getTime(String t) {
        SimpleDateFormat sdff = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long mTime = 0;
        try {
            mTime = sdff.parse(t).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return mTime / 1000;

    }

    /*
     * 功能：获取当前时间(年月日)
     *
     * */
    public static String getCurrentDate() {
        // Yields eight digits with no separators: year, then month, then day.
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();
        String date_now = sFormat.format(date);
        return date_now;
    }

    /**
     * Splits a yyyy-MM-dd string at fixed character positions, so a non-empty input shorter than
     * ten characters throws StringIndexOutOfBoundsException. Empty input, or the one placeholder
     * value checked below, falls back to today. Today's month is Calendar.MONTH + 1 because that
     * field counts from 0, and its month and day are not zero-padded, unlike the two-digit parts
     * taken from a string.
     */
    public static String[] birthdayToDate(String select_birthday) {
        Calendar calendar = Calendar.getInstance();
        String[] date = new String[3];
        if (!TextUtils.isEmpty(select_birthday)) {
            if (!select_birthday.equals("\u8bf7\u9009\u62e9")) {
                date[0] = select_birthday.substring(0, 4);
                date[1] = select_birthday.substring(5, 7);
                date[2] = select_birthday.substring(8, 10);
            } else {
                date[0] = String.valueOf(calendar.get(Calendar.YEAR));
                date[1] = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                date[2] = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            }
        } else {
            date[0] = String.valueOf(calendar.get(Calendar.YEAR));
            date[1] = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            date[2] = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        }
        return date;
    }

    /**
     * 判断整形小于10的数字，则前面补零
     */
    public static String formatInt(int n) {
        String str;
        // Pads single-digit values only: 7 becomes 07 and 12 stays 12. A negative value such as -3
        // also takes the else branch and becomes 0-3.
        if (n >= 10) {
            str = String.valueOf(n);
        } else {
            str = "0" + String.valueOf(n);
        }
        return str;
    }

    /**
     * 将毫秒时间戳按指定格式转换为字符串
     */
    public static String timeLongToDate(long time, String format) {
        Date d = new Date(time);
        return dateToFormatStr(d, format);
    }


    /*
     * 功能：将Date类型转换为特定格式字符串
     * */
    public static String dateToFormatStr(Date oldTime, String format) {
        Date newTime = new Date();
        long time1 = newTime.getTime();
        long time2 = oldTime.getTime();
        long diff = (time1 - time2) / 1000;

        // The caller's pattern is used as given in the default locale. An invalid pattern makes
        // the SimpleDateFormat constructor throw IllegalArgumentException.
        SimpleDateFormat sd = new SimpleDateFormat(format);
        String date = sd.format(oldTime);
        return date;
    }
}
