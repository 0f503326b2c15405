/*
 * Setter-only group that pairs a type string and a fee string with a list of
 * ConfirmOrderSimpleEntity items; the fee is kept as text, not as a number.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * 确认订单里按配送方式（送货上门、自提）分的一组商品，fee 是这一组的运费。
 */
public class ConfirmGoodsEntity {

    private String type;
    private String fee;
    private List<ConfirmOrderSimpleEntity> goodsList;

    public void setType(String type) {
        this.type = type;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setGoodsList(List<ConfirmOrderSimpleEntity> goodsList) {
        this.goodsList = goodsList;
    }
}
