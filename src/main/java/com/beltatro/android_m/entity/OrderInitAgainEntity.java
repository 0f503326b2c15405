package com.beltatro.android_m.entity;

import java.util.List;
import java.util.Map;

/**
 * Priced order before it is placed (first and later calculations). activitys maps a product
 * detail sid to the promotions it can join; maxFlagArray maps it to the best one's position.
 */
public class OrderInitAgainEntity {

    private Map<String, List<OrderActivityEntity>> activitys;
    private Map<String, String> maxFlagArray;
    private List<CouponEntity> coupons;
    private List<PointActityEntity> pointActity;
    private PointActivityBean pointActivity;
    private String sendCost;
    private double totalMoney;
    private double discountMoney;
    /** Money taken off by points. */
    private double point;
    private String alertMessage;
    /** True when the cart items have expired. */
    private boolean cartEmpty;

    public Map<String, List<OrderActivityEntity>> getActivitys() {
        return activitys;
    }

    public Map<String, String> getMaxFlagArray() {
        return maxFlagArray;
    }

    public List<CouponEntity> getCoupons() {
        return coupons;
    }

    public List<PointActityEntity> getPointActity() {
        return pointActity;
    }

    public PointActivityBean getPointActivity() {
        return pointActivity;
    }

    public String getSendCost() {
        return sendCost;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public double getPoint() {
        return point;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public boolean isCartEmpty() {
        return cartEmpty;
    }
}
