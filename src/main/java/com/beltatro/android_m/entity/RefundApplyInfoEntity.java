/*
 * Holds the refund form's answers as they are filled in. Every field is a plain value with a
 * getter and a setter, and stays null, or 0 for qty, until it is set. Nothing here checks the
 * values or ties one field to another, so the caller must keep them consistent before the data is
 * used.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * What the refund form has collected so far, kept by the refund presenter.
 */
public class RefundApplyInfoEntity {

    /** The order line being refunded. */
    private RefundDetailEntity entity;
    /**
     * Both reason lists can be held at once; the list shown on the form decides which one the
     * member's pick in refundReason came from.
     */
    private RefundReasonEntity refundReasonEntity;
    private RefundReasonNewEntity refundReasonNewEntity;
    /** The chosen reason: name and code. */
    private UploadIdEntity refundReason;
    /**
     * qty is written by two setters. For example, setQty(2) followed by setRefundAmount(3) leaves
     * getQty() returning 3.
     */
    private int qty;
    private String contact;
    private String contactWay;
    private String comment;
    /** Null while the Alipay account field is hidden. */
    private String aliAccount;
    /**
     * The list is stored by reference, so later changes to the caller's list show up here too.
     */
    private List<String> imgUrls;

    public RefundDetailEntity getEntity() {
        return entity;
    }

    public void setEntity(RefundDetailEntity entity) {
        this.entity = entity;
    }

    public RefundReasonEntity getRefundReasonEntity() {
        return refundReasonEntity;
    }

    public void setRefundReasonEntity(RefundReasonEntity refundReasonEntity) {
        this.refundReasonEntity = refundReasonEntity;
    }

    public RefundReasonNewEntity getRefundReasonNewEntity() {
        return refundReasonNewEntity;
    }

    public void setRefundReasonNewEntity(RefundReasonNewEntity refundReasonNewEntity) {
        this.refundReasonNewEntity = refundReasonNewEntity;
    }

    public UploadIdEntity getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(UploadIdEntity refundReason) {
        this.refundReason = refundReason;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    /** The amount picked in the wheel is the quantity to return. */
    public void setRefundAmount(int amount) {
        // This setter accepts any int as given, including 0 or a value above the line's
        // refundLimit, and overwrites whatever setQty stored.
        this.qty = amount;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactWay() {
        return contactWay;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAliAccount() {
        return aliAccount;
    }

    public void setAliAccount(String aliAccount) {
        this.aliAccount = aliAccount;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }
}
