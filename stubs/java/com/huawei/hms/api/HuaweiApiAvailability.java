// Stand-in for the Huawei Mobile Services HuaweiApiAvailability: there is no HMS Core app to
// install or update here, so no error can be resolved by the user.
package com.huawei.hms.api;

import android.app.Activity;

public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    /** Nothing can resolve an error here (see isUserResolvableError), so no screen is started. */
    public void resolveError(Activity activity, int errorCode, int requestCode) {
    }
}
