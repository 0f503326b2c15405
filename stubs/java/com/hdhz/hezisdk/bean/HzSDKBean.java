// Stand-in for the HeZi marketing SDK's HzSDKBean: the event, user and look of a trigger.
package com.hdhz.hezisdk.bean;

import com.hdhz.hezisdk.listener.HzSDKListener;

public class HzSDKBean {
    private String event;
    private String userName;
    private String mobile;
    private int hzBarBackground;
    private boolean iconAutoTransparent;
    private boolean iconAutoHidden;
    private boolean iconAutoPullOver;
    private HzSDKListener hzSDKListener;

    public void setEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setHzBarBackground(int color) {
        this.hzBarBackground = color;
    }

    public void setIconAutoTransparent(boolean iconAutoTransparent) {
        this.iconAutoTransparent = iconAutoTransparent;
    }

    public void setIconAutoHidden(boolean iconAutoHidden) {
        this.iconAutoHidden = iconAutoHidden;
    }

    public void setIconAutoPullOver(boolean iconAutoPullOver) {
        this.iconAutoPullOver = iconAutoPullOver;
    }

    public void setHzSDKListener(HzSDKListener listener) {
        this.hzSDKListener = listener;
    }

    public HzSDKListener getHzSDKListener() {
        return hzSDKListener;
    }
}
