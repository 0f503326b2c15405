package com.beltatro.android_m.entity;

/**
 * One goods row of the shopping cart list. goodsStatus "0" means the goods are no longer on
 * sale; ziti names the shop to pick them up at (empty for delivery).
 */
public class ShoppingcartEntity {

    private String goodsName;
    private String goodsStatus;
    private String picUrl;
    private String price;
    private String quantity;
    private String ziti;
    private boolean selected;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getZiti() {
        return ziti;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
