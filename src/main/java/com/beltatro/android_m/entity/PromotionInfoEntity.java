package com.beltatro.android_m.entity;

/**
 * Answer of the start-up promotion (coupon) call. Nothing in the app reads it.
 */
public class PromotionInfoEntity {
}
