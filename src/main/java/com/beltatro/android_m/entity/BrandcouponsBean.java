/*
 * A coupon shown as a wheel item through the inherited wheelName. Its own fields are read-only.
 */
package com.beltatro.android_m.entity;

/**
 * 品牌券：sid 为 0 表示不使用，sn 是券号，value 是面额。
 */
public class BrandcouponsBean extends BaseWrapWheelString {

    private int sid;
    private String sn;
    private int value;

    public int getSid() {
        return sid;
    }

    public String getSn() {
        return sn;
    }

    public int getValue() {
        return value;
    }
}
