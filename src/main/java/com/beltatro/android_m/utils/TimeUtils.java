/*
 * Holds a process-wide, publicly writable map of integer values per page key, all starting at 0
 * and read through three getters. It also has checks that compare the current time against fixed
 * moments parsed from yyyyMMddhhmm strings in the default time zone.
 */
package com.beltatro.android_m.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

public class TimeUtils {

    /**
     * Any class can write to this map. Because the getters unbox Integer, removing a key or
     * storing null makes the matching getter throw NullPointerException.
     */
    public static HashMap<String, Integer> send_time = new HashMap<String, Integer>();

    static {
        // 离开页面时剩余的验证码倒计时，没有时为 0
        send_time.put("Login", 0);
        send_time.put("SafetyCheck", 0);
        send_time.put("Replace", 0);
    }



    /**
     * If parsing fails the threshold stays 0, so the method returns true. It uses the same string
     * and comparison as shouldshow1, so both give the same answer.
     */
    public static boolean shouldHideActivity() {
        String str = "201803030000";
        long timetamp = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddhhmm");
        try {
            timetamp = format.parse(str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis() >= timetamp;
    }



    public static boolean shouldshow1(){
        String str ="201803030000";
        long timetamp1;
        long timetamp =System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddhhmm");
        try {
            timetamp1= format.parse(str).getTime();
        } catch (ParseException e) {
            timetamp1=0;
            e.printStackTrace();
        }
        return System.currentTimeMillis() >= timetamp1;
    }

    /**
     * Same check as shouldshow1 but with its own threshold string; a parse failure here likewise
     * makes it return true.
     */
    public static boolean shouldshow2(){
        String str ="201803080000";
        long timetamp1;
        long timetamp =System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddhhmm");
        try {
            timetamp1= format.parse(str).getTime();
        } catch (ParseException e) {
            timetamp1=0;
            e.printStackTrace();
        }
        return System.currentTimeMillis() >= timetamp1;
    }



    public static int getTimeLogin() {
        // The map is created with all three keys, so each getter finds its value.
        if (send_time != null) {
            return send_time.get("Login");
        }
        return 0;
    }

    public static int getTimeSafeyCheck() {

        if (send_time != null) {
            return send_time.get("SafetyCheck");
        }
        return 0;
    }

    public static int getTimeReplace() {
        if (send_time != null) {
            return send_time.get("Replace");
        }
        return 0;
    }
}
