package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Refund reasons after the goods were received (dictionary list). Each item: name and code.
 */
public class RefundReasonEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String dictItemName;
        private int dictItemCode;

        public String getDictItemName() {
            return dictItemName;
        }

        public int getDictItemCode() {
            return dictItemCode;
        }
    }
}
