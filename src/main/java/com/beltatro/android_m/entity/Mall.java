package com.beltatro.android_m.entity;

/**
 * One shop (mall) of the store page: its web page is shopUrl + "?sid=" + sid. select marks the
 * shop chosen in the shop dialog.
 */
public class Mall {

    private int sid;
    private String shopName;
    private String shopUrl;
    private boolean select;

    public int getSid() {
        return sid;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
