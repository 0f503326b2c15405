// Stand-in for the Baidu Map SDK's SDKInitializer: keeps the application context, which
// BitmapDescriptorFactory uses to load resources. No key check, no network.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
