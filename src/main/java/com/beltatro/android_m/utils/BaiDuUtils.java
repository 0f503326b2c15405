/*
 * Runs location updates through one LocationClient that the whole app shares, with at most one
 * listener registered at a time. startLocation creates the client on first use, swaps in the new
 * listener and starts the client only if it is not already running. stopLocation unregisters the
 * listener and stops the client but keeps it for the next start. Both methods lock the class, so
 * the client and listener fields always change together.
 */
package com.beltatro.android_m.utils;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.beltatro.android_m.core.AppLike;

/**
 * 百度定位：一个全局 LocationClient，同一时间只有一个监听者
 */
public class BaiDuUtils {

    private static LocationClient sLocationClient;
    private static BDLocationListener sListener;

    /**
     * 开始定位，结果交给 listener；再次调用时替换上一个监听者
     */
    public static synchronized void startLocation(BDLocationListener listener) {
        if (sLocationClient == null) {
            // Built from the application context, so the static client holds no reference to an
            // activity.
            sLocationClient = new LocationClient(AppLike.getContext());
        }
        if (sListener != null) {
            sLocationClient.unRegisterLocationListener(sListener);
        }
        sListener = listener;
        sLocationClient.registerLocationListener(listener);
        if (!sLocationClient.isStarted()) {
            sLocationClient.start();
        }
    }

    public static synchronized void stopLocation() {
        if (sLocationClient == null) {
            return;
        }
        if (sListener != null) {
            sLocationClient.unRegisterLocationListener(sListener);
            sListener = null;
        }
        sLocationClient.stop();
    }
}
