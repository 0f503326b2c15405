/*
 * Request body the app fills field by field through setters and then sends as a whole. There are
 * no getters, so the fields are read only through reflection, e.g. by a JSON serializer. Every
 * value is a string, counts and money included, so callers format numbers before setting them,
 * e.g. a price of 12.5 set as "12.5".
 */
package com.beltatro.android_m.entity;

/**
 * Body of a refund application. refundFlag "1" sends the money to the Alipay account
 * alipayNum / alipayName; imagePath joins the picture urls with ':'.
 */
public class RefundApplyEntity {

    private String memberSid;
    private String orderNo;
    private String detailNo;
    private String sendType;
    /**
     * refundNum and refundPrice are text; nothing here checks them, so the caller must format
     * them.
     */
    private String refundNum;
    private String refundPrice;
    private String refundReasonSid;
    private String refundReasonDesc;
    private String refundName;
    private String refundPhone;
    private String customerMemo;
    private String imagePath;
    private String refundFlag;
    /**
     * Nothing here ties these two fields to refundFlag; the caller decides whether to set them.
     */
    private String alipayNum;
    private String alipayName;

    public void setMemberSid(String memberSid) {
        this.memberSid = memberSid;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setDetailNo(String detailNo) {
        this.detailNo = detailNo;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public void setRefundNum(String refundNum) {
        this.refundNum = refundNum;
    }

    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public void setRefundReasonSid(String refundReasonSid) {
        this.refundReasonSid = refundReasonSid;
    }

    public void setRefundReasonDesc(String refundReasonDesc) {
        this.refundReasonDesc = refundReasonDesc;
    }

    public void setRefundName(String refundName) {
        this.refundName = refundName;
    }

    public void setRefundPhone(String refundPhone) {
        this.refundPhone = refundPhone;
    }

    public void setCustomerMemo(String customerMemo) {
        this.customerMemo = customerMemo;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setRefundFlag(String refundFlag) {
        this.refundFlag = refundFlag;
    }

    public void setAlipayNum(String alipayNum) {
        this.alipayNum = alipayNum;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }
}
