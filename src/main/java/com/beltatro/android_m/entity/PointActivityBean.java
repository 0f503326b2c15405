/*
 * A wheel entry created with an empty label. The totals are read through getters, while id,
 * discountInfo and selected are only set by the app.
 */
package com.beltatro.android_m.entity;

/**
 * The points deduction of an order: points used and the money they take off.
 */
public class PointActivityBean extends BaseWrapWheelString {

    private int id;
    private int totalReducePoint;
    private double totalReduceMoney;
    private String discountInfo;
    private boolean selected;

    /**
     * Passes an empty string to the wheel base; the text shown comes from elsewhere.
     */
    public PointActivityBean() {
        super("");
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTotalReducePoint() {
        return totalReducePoint;
    }

    public double getTotalReduceMoney() {
        return totalReduceMoney;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
