/*
 * Setter-only item row for a confirmed order; price and quantity are kept as strings, so any
 * arithmetic on them needs parsing first.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * 确认订单里的一件商品及其可选的优惠。
 */
public class ConfirmOrderSimpleEntity {

    private String goodsNo;
    private String goodsName;
    private String picUrl;
    private String color;
    /**
     * Stored as given, with no format check.
     */
    private String price;
    private String quantity;
    /**
     * Each entry is a PointActivityBean; the field stays null until setDiscountList is called.
     */
    private List<PointActivityBean> discountList;

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setDiscountList(List<PointActivityBean> discountList) {
        this.discountList = discountList;
    }
}
