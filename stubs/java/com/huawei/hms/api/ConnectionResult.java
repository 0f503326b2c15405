// Stand-in for the Huawei Mobile Services ConnectionResult: why a connection failed.
package com.huawei.hms.api;

public class ConnectionResult {
    /** HMS (the HMS Core app) is not on this device. */
    public static final int SERVICE_MISSING = 1;

    private final int mErrorCode;

    public ConnectionResult(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
