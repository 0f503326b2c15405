package com.beltatro.android_m.event;

/** 更新购物车角标
 */

public class UpdateCartToMain {
}
