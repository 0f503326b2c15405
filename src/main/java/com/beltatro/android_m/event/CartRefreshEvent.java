package com.beltatro.android_m.event;

/**购物车更新
 */

public class CartRefreshEvent {
}
