/*
 * Carries the selected items of one shop group to the confirm page. shopSid and expressType have
 * only setters in this class, so they are written here and read back by other means.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * 从购物车去结算时带到确认订单页的内容：同一店铺里选中的商品及该组的店铺和配送方式。
 * 经 PG.convertParcelable 放进 Intent。
 */
public class CartToConfirmEntity {

    /**
     * The list reference is stored as given, so later changes to the caller's list show in this
     * object until it is parceled.
     */
    private List<CartItemEntity> list;
    private String shopName;
    private String shopSid;
    private String expressType;

    public List<CartItemEntity> getList() {
        return list;
    }

    public void setList(List<CartItemEntity> list) {
        this.list = list;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopSid(String shopSid) {
        this.shopSid = shopSid;
    }

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }
}
