/*
 * Immutable event carrying one cart item count, fixed at construction and read back through
 * getSize.
 */
package com.beltatro.android_m.event;

/**更新底部购物车图标上的商品数量
 */

public class UpdateCartNumEvent {

    /**
     * 购物车里所有商品的件数之和。
     */
    private final int size;

    public UpdateCartNumEvent(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
