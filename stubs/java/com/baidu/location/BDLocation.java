// Stand-in for the Baidu Location SDK's BDLocation: one location fix with its address.
package com.baidu.location;

public class BDLocation {
    private final double mLatitude;
    private final double mLongitude;
    private final float mRadius;
    private final String mProvince;
    private final String mCity;

    /**
     * Every value is fixed at construction, whereas the SDK's BDLocation starts empty and is
     * filled through setters such as setLatitude.
     */
    public BDLocation(double latitude, double longitude, float radius, String province, String city) {
        mLatitude = latitude;
        mLongitude = longitude;
        mRadius = radius;
        mProvince = province;
        mCity = city;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public float getRadius() {
        return mRadius;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }
}
