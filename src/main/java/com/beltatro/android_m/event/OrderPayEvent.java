package com.beltatro.android_m.event;

/** 订单支付成功
 *
 */

public class OrderPayEvent {
}
