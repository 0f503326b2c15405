// Stand-in for the Huawei Mobile Services Api: names an HMS API a client asks for.
package com.huawei.hms.api;

public final class Api {
    private final String mName;

    public Api(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
