/*
 * Mutable item in an order request whose equality and hashing use proDetailSid alone. Two items
 * that differ only in num or activitySid therefore count as the same item in lists and sets.
 */
package com.beltatro.android_m.entity;

/**
 * 订单请求里的一件商品。proDetailSid 相同即为同一商品；activitySid 是选中的促销活动，null 表示不参加。
 */
public class ConfirmOrderProductParam implements Cloneable {

    private Long proDetailSid;
    private Long productSid;
    private String proSku;
    private Long supplySid;
    private Long shopSid;
    private String erpBrandSid;
    private String categorySid;
    private int num;
    private int channelMark;
    /**
     * Only this field and proDetailSid have getters; the other fields are set-only.
     */
    private String activitySid;

    public Long getProDetailSid() {
        return proDetailSid;
    }

    public void setProDetailSid(Long proDetailSid) {
        this.proDetailSid = proDetailSid;
    }

    public void setProductSid(Long productSid) {
        this.productSid = productSid;
    }

    public void setProSku(String proSku) {
        this.proSku = proSku;
    }

    public void setSupplySid(Long supplySid) {
        this.supplySid = supplySid;
    }

    public void setShopSid(Long shopSid) {
        this.shopSid = shopSid;
    }

    public void setErpBrandSid(String erpBrandSid) {
        this.erpBrandSid = erpBrandSid;
    }

    public void setCategorySid(String categorySid) {
        this.categorySid = categorySid;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setChannelMark(int channelMark) {
        this.channelMark = channelMark;
    }

    public String getActivitySid() {
        return activitySid;
    }

    public void setActivitySid(String activitySid) {
        this.activitySid = activitySid;
    }

    @Override
    public Object clone() {
        try {
            // A shallow copy is enough because every field is a primitive, a Long or a String, and
            // all of these are immutable.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConfirmOrderProductParam)) return false;
        ConfirmOrderProductParam that = (ConfirmOrderProductParam) o;
        // Example: an item with proDetailSid 5 and num 1 equals one with proDetailSid 5 and num 3.
        // Two items that both have a null proDetailSid are also equal.
        return proDetailSid != null ? proDetailSid.equals(that.proDetailSid) : that.proDetailSid == null;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: a null proDetailSid hashes to 0, so all such items share one
        // bucket.
        return proDetailSid != null ? proDetailSid.hashCode() : 0;
    }
}
