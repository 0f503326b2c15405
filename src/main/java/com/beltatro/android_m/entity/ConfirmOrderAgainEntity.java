/*
 * Read-only holder of a single order number string, exposed by one getter.
 */
package com.beltatro.android_m.entity;

/**
 * 提交订单成功后的回答，orderNo 是新订单号，用来去支付。
 */
public class ConfirmOrderAgainEntity {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
