/*
 * Read-only holder of one int sid, which is 0 when not filled in.
 */
package com.beltatro.android_m.entity;

/**
 * 关注品牌的结果，sid 是新建关注记录的 sid，取消关注时要用到。
 */
public class FocusBrandRespEntity {

    private int sid;

    public int getSid() {
        return sid;
    }
}
