/*
 * Holds the push code's constants: system property names for ROM detection, preference and JSON
 * keys, and the two message kinds that notifySubscribers switches on.
 */
package com.beltatro.android_m.push;

public class Constants {
    public static final String XM_ROM_TAG = "ro.miui.ui.version.name";
    public static final String HW_ROM_TAG = "ro.build.version.emui";
    public static final String BIND_ALIAS_FLAG = "bind_alias_flag";

    /**
     * JSON key that handleInfo reads as a class name and handlePayload reads as a URL.
     */
    public static final String TARGET_NAME = "url";

    public static final String TAG = "com.beltatro.android_m";
    /**
     * 小米推送的appid和appkey
     */
    public static final String APP_ID_XM = "YOUR_XIAOMI_APP_ID";
    public static final String APP_KEY_XM = "YOUR_XIAOMI_APP_KEY";


    //0是payload 1是消息
    public static final int PAYLOAD = 0;
    public static final int INFORM = 1;

    public static final String TYPE = "type";
    public static final String TOPIC = "topic";
    public static final String MSG = "message";
    public static final String PARAM = "param";


}
