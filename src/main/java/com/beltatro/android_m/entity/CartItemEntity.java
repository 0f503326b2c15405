/*
 * One cart line as sent by the server, plus client-side state, whose identity rests on sid alone.
 * equals and hashCode both use only sid, so two items with the same sid but different qty, price
 * or selection are equal. They collapse to one entry in a HashSet and match each other in
 * List.contains or remove. Prices and stock are kept as strings, so any arithmetic on them needs
 * parsing first.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * 购物车中的一件商品。sid 是商品明细(proDetailSid)的 sid，两个条目 sid 相同即视为同一条目。
 * selected、edit、parentPosition、fee、discountList 是界面和确认订单时用的本地状态。
 */
public class CartItemEntity {

    /**
     * The only field used by equals and hashCode. Changing it after the item is in a HashSet or is
     * a HashMap key leaves the item in the wrong bucket, where it can no longer be found.
     */
    private String sid;
    private String proDetailSid;
    private String productSid;
    private String supplySid;
    private String shopSid;
    private String expressType;
    private String cartType;
    private String brandSid;
    private String brandName;
    private String erpBrandSid;
    private String categorySid;
    private String categoryName;
    private int channelMark;
    private String proSku;
    private String name;
    private String color;
    private String size;
    private String proPicture;
    /**
     * The only count field here held as an int; storeCount and the prices are strings.
     */
    private int qty;
    /**
     * Stored as a string like the price fields below, so comparisons or sums must parse it first.
     */
    private String storeCount;
    private String originalPrice;
    private String shopPrice;
    private String currentPrice;
    private String promotionPrice;
    private String wsgItemCreateTime;

    private String fee;
    /**
     * The list is stored and returned as the same reference, so edits made through getDiscountList
     * change this item.
     */
    private List<OrderActivityEntity> discountList;
    private boolean selected;
    private boolean edit;
    private int parentPosition;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getProDetailSid() {
        return proDetailSid;
    }

    public String getProductSid() {
        return productSid;
    }

    public void setProductSid(String productSid) {
        this.productSid = productSid;
    }

    public String getSupplySid() {
        return supplySid;
    }

    public void setSupplySid(String supplySid) {
        this.supplySid = supplySid;
    }

    public String getShopSid() {
        return shopSid;
    }

    public String getExpressType() {
        return expressType;
    }

    public String getCartType() {
        return cartType;
    }

    public void setCartType(String cartType) {
        this.cartType = cartType;
    }

    public void setBrandSid(String brandSid) {
        this.brandSid = brandSid;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getErpBrandSid() {
        return erpBrandSid;
    }

    public String getCategorySid() {
        return categorySid;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getChannelMark() {
        return channelMark;
    }

    public String getProSku() {
        return proSku;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public String getSize() {
        return size;
    }

    public String getProPicture() {
        return proPicture;
    }

    public void setProPicture(String proPicture) {
        this.proPicture = proPicture;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setWsgItemCreateTime(String wsgItemCreateTime) {
        this.wsgItemCreateTime = wsgItemCreateTime;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public List<OrderActivityEntity> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(List<OrderActivityEntity> discountList) {
        this.discountList = discountList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    /**
     * Identity check first, then instanceof, which also accepts subclasses of CartItemEntity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CartItemEntity)) return false;
        CartItemEntity that = (CartItemEntity) o;
        // Null-safe: two items that both have a null sid, e.g. two items built before setSid,
        // count as equal.
        return sid != null ? sid.equals(that.sid) : that.sid == null;
    }

    @Override
    public int hashCode() {
        // 0 for a null sid keeps this consistent with equals, where null sids are equal.
        return sid != null ? sid.hashCode() : 0;
    }
}
