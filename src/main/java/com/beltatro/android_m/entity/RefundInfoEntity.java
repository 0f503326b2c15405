package com.beltatro.android_m.entity;

/**
 * Answer of a refund's detail: the refund order.
 */
public class RefundInfoEntity {

    private RefundResponseEntity refundOrder;

    public RefundResponseEntity getRefundOrder() {
        return refundOrder;
    }
}
