package com.beltatro.android_m.entity;

/**
 * Totals of one cart group: price of the selected goods, their count, and whether all are
 * selected.
 */
public class WrapCartInfoEntity {

    private String price;
    private int qty;
    private boolean selectAll;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }
}
