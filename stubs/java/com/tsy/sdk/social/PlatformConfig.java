// Stand-in for the tsy social SDK's PlatformConfig: keeps the WeChat app id the app registers.
package com.tsy.sdk.social;

public class PlatformConfig {
    private static String sWeixinAppId;

    public static void setWeixin(String appId) {
        sWeixinAppId = appId;
    }

    public static String getWeixinAppId() {
        return sWeixinAppId;
    }
}
