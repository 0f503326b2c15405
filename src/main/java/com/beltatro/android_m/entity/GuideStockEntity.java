/*
 * A single int count beside code; an absent data field reads as 0.
 */
package com.beltatro.android_m.entity;

/**
 * 某个商品明细在某商家的库存件数。
 */
public class GuideStockEntity {

    private String code;
    private int data;

    public String getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
