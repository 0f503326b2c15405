package com.beltatro.android_m.entity;

/**
 * Answer of an order's pay status: code ("A00000" ok, "C01001" timed out) and data.status
 * ("0" unpaid).
 */
public class OrderStatusEntity {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
