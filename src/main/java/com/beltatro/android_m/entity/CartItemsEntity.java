/*
 * One group of cart items that share a shop. The group's edit flag is kept apart from each item's
 * own edit flag, and setCartItems replaces the whole list.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * 购物车里按店铺(配送方式)分的一组商品。edit 是该组在界面上的编辑状态。
 */
public class CartItemsEntity {

    private String shopSid;
    private String shopName;
    private String expressType;
    /**
     * getCartItems returns this same list object, so adding or removing through it changes the
     * group.
     */
    private List<CartItemEntity> cartItems;
    private boolean edit;

    public String getShopSid() {
        return shopSid;
    }

    public String getShopName() {
        return shopName;
    }

    public String getExpressType() {
        return expressType;
    }

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }

    public List<CartItemEntity> getCartItems() {
        return cartItems;
    }

    public void setCartItems(List<CartItemEntity> cartItems) {
        this.cartItems = cartItems;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
