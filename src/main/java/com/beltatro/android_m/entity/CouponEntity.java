/*
 * Coupon bean with getters for every field but setters only for id and selected, the two values
 * the client changes itself.
 */
package com.beltatro.android_m.entity;

/**
 * 确认订单时可用的一张购物券：满 minOrderMoney 减 value。
 * id 是在选择列表中的位置，由界面设置；maxFlag 表示服务端推荐的最优券。
 */
public class CouponEntity extends BaseWrapWheelString {

    private int id;
    private int sid;
    private String sn;
    /**
     * A double, so fractional amounts such as 5.5 are kept, unlike the int threshold
     * minOrderMoney.
     */
    private double value;
    private int minOrderMoney;
    private boolean maxFlag;
    /**
     * Starts false; only setSelected changes it.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSid() {
        return sid;
    }

    public String getSn() {
        return sn;
    }

    public double getValue() {
        return value;
    }

    public int getMinOrderMoney() {
        return minOrderMoney;
    }

    public boolean isMaxFlag() {
        return maxFlag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
