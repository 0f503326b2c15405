/*
 * Read-only holder for one int sid with no setter.
 */
package com.beltatro.android_m.entity;

/**
 * 关注查询返回的关注记录，sid 是这条记录的 sid。
 */
public class BrandInfo2 {

    private int sid;

    public int getSid() {
        return sid;
    }
}
