package com.beltatro.android_m.entity;

/**
 * One promotion (campaign) a product of the order can join, shown in a wheel by goodMsg.
 * maxFlag is the 1-based position of the best promotion of its list ("0": none).
 */
public class OrderActivityEntity extends BaseWrapWheelString {

    private int sid;
    private int campaignSid;
    private String goodMsg;
    private String maxFlag;
    /** Product detail sid the promotion belongs to; set by the app. */
    private String productSid;
    private boolean selected;

    public OrderActivityEntity() {
        super("");
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getCampaignSid() {
        return campaignSid;
    }

    public String getGoodMsg() {
        return goodMsg;
    }

    public void setGoodMsg(String goodMsg) {
        this.goodMsg = goodMsg;
    }

    public String getMaxFlag() {
        return maxFlag;
    }

    public String getProductSid() {
        return productSid;
    }

    public void setProductSid(String productSid) {
        this.productSid = productSid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
