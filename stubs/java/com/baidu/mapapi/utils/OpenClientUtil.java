// Stand-in for the Baidu Map SDK's OpenClientUtil: getLatestBaiduMapApp would send the user to
// the Baidu Map download page; the stand-in only counts the requests (no network).
package com.baidu.mapapi.utils;

import android.content.Context;

public class OpenClientUtil {
    private static int sDownloadRequests;

    public static void getLatestBaiduMapApp(Context context) {
        sDownloadRequests++;
    }

}
