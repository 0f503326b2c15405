package com.beltatro.android_m.entity;

/**
 * 桌面图标切换的回答。success 以字符串 "true"/"false" 返回；iconFlag 为 "1" 用普通图标，"0" 用活动图标。
 */
public class IconEntity {

    private String success;
    private String iconFlag;

    public String getSuccess() {
        return success;
    }

    public String getIconFlag() {
        return iconFlag;
    }
}
