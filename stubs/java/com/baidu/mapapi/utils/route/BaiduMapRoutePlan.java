// Stand-in for the Baidu Map SDK's BaiduMapRoutePlan: hands a route to the installed Baidu Map
// app through a baidumap:// intent, and throws when that app is not installed (the app then
// offers to get it).
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public class BaiduMapRoutePlan {
    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        open(option, "driving", context);
    }

    public static void openBaiduMapTransitRoute(RouteParaOption option, Context context) {
        open(option, "transit", context);
    }

    public static void openBaiduMapWalkingRoute(RouteParaOption option, Context context) {
        open(option, "walking", context);
    }

    private static void open(RouteParaOption option, String mode, Context context) {
        try {
            context.getPackageManager().getPackageInfo(BAIDU_MAP_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Baidu Map app is not installed", e);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?origin="
                + latLng(option.mStartPoint) + "&destination=" + latLng(option.mEndPoint) + "&mode=" + mode));
        intent.setPackage(BAIDU_MAP_PACKAGE);
        context.startActivity(intent);
    }

    private static String latLng(LatLng point) {
        return point.latitude + "," + point.longitude;
    }
}
