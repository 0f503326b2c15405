package com.beltatro.android_m.entity;

/**
 * Answer of the cart countdown: code ("A00000" ok) and data.leftTime, the time left to pay for
 * the oldest cart item.
 */
public class TimeOutEntity {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int leftTime;

        public int getLeftTime() {
            return leftTime;
        }
    }
}
