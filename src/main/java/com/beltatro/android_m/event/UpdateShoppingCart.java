/*
 * Event carrying either a list of order-product parameters or a failure count, depending on which
 * constructor is used.
 */
package com.beltatro.android_m.event;

import com.beltatro.android_m.entity.ConfirmOrderProductParam;

import java.util.List;

/**更新购物车到menu
 */

public class UpdateShoppingCart {
    private List<ConfirmOrderProductParam> products;

    public UpdateShoppingCart(List<ConfirmOrderProductParam> products) {
        this.products = products;
    }

    /**
     * The initializer runs in every constructor, so only the int constructor moves this off -1;
     * the list constructor leaves it there.
     */
    private int failedTimes = -1;

    public int getFailedTimes() {
        return failedTimes;
    }

    /**
     * Both fields keep their defaults here: products is null and failedTimes is -1.
     */
    public UpdateShoppingCart() {
    }

    public UpdateShoppingCart(int failedTimes) {
        this.failedTimes = failedTimes;
    }

    public List<ConfirmOrderProductParam> getProducts() {
        return products;
    }

    public void setProducts(List<ConfirmOrderProductParam> products) {
        this.products = products;
    }
}
