/*
 * Read-only reply to a quantity change: code and errorMessage are strings, and the nested DataBean
 * holds one int, num.
 */
package com.beltatro.android_m.entity;

/**
 * 修改购物车商品数量的回答。code 为 "A00000" 时 data.num 是服务端实际保存的数量；
 * "B03002" 表示购物车里已没有这件商品。
 */
public class CartNumEntity {

    private String code;
    private String errorMessage;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, so it reads 0 when the reply carries no num.
         */
        private int num;

        public int getNum() {
            return num;
        }
    }
}
