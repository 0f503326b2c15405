/*
 * Holds the add-to-cart reply; its two fields are never assigned in this class and are only read
 * through the getters.
 */
package com.beltatro.android_m.vp.main.owner.guide;

/**
 * 导购替顾客加入购物车的回答。code 为 "A00000" 表示成功，否则 errorMessage 是原因。
 */
public class AddToCartEntity {

    private String code;
    private String errorMessage;

    public String getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
