/*
 * Read-only reply with no setters. The nested DataBean holds just two string sids, productSid and
 * supplySid.
 */
package com.beltatro.android_m.entity;

/**
 * 按条形码查商品的回答。code 为 "A00000" 时 data 是查到的商品，否则 errorMessage 是原因。
 */
public class BarCodeEntity {

    private String code;
    private String errorMessage;
    /**
     * Read this only after checking code, since on other codes the reason lies in errorMessage.
     */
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

        private String productSid;
        private String supplySid;

        public String getProductSid() {
            return productSid;
        }

        public String getSupplySid() {
            return supplySid;
        }
    }
}
