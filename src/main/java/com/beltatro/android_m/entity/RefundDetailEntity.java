package com.beltatro.android_m.entity;

/**
 * One order line to refund, or one refund, as the web page hands it to the refund screens
 * (and as a refund's detail lines come back). isShipments "0" means not shipped yet.
 */
public class RefundDetailEntity {

    private String refundNo;
    private String detailNo;
    private String orderDetailNo;
    private String sendType;
    /** Payment type sid of the order; "1" is Alipay. */
    private String payType;
    private String sourceSid;
    private String isShipments;
    private boolean afterReceive;
    private String refundPrice;
    /** Most items that may be returned. */
    private int refundLimit;

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public String getDetailNo() {
        return detailNo;
    }

    public void setDetailNo(String detailNo) {
        this.detailNo = detailNo;
    }

    public String getOrderDetailNo() {
        return orderDetailNo;
    }

    public void setOrderDetailNo(String orderDetailNo) {
        this.orderDetailNo = orderDetailNo;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setSourceSid(String sourceSid) {
        this.sourceSid = sourceSid;
    }

    public String getIsShipments() {
        return isShipments;
    }

    public void setIsShipments(String isShipments) {
        this.isShipments = isShipments;
    }

    public boolean isAfterReceive() {
        return afterReceive;
    }

    public void setAfterReceive(boolean afterReceive) {
        this.afterReceive = afterReceive;
    }

    public String getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public int getRefundLimit() {
        return refundLimit;
    }

    public void setRefundLimit(int refundLimit) {
        this.refundLimit = refundLimit;
    }

    /**
     * An order paid with Alipay is refunded to an Alipay account the member gives.
     */
    public boolean isShowAliPay() {
        return "1".equals(payType);
    }
}
