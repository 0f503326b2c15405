/*
 * Models a refund order as its detail call returns it, in three parts: its status, what the member
 * applied with, and its lines. All members are getters only, so the values come from whatever
 * filled the object, and a part that is absent stays null.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * One refund order: its state (refund), what was applied for (refundInfo) and its lines.
 */
public class RefundResponseEntity {

    private RefundBean refund;
    private RefundInfoBean refundInfo;
    /**
     * The lines use the same RefundDetailEntity type that the apply screens use, so fields such as
     * isShipments and refundLimit read the same way in both places.
     */
    private List<RefundDetailEntity> refundDetails;

    public RefundBean getRefund() {
        return refund;
    }

    public RefundInfoBean getRefundInfo() {
        return refundInfo;
    }

    public List<RefundDetailEntity> getRefundDetails() {
        return refundDetails;
    }

    public static class RefundBean {
        /**
         * The time and the two descriptions are kept as the strings they came in as; nothing here
         * parses or formats them.
         */
        private String applyTime;
        private String refundTypeDesc;
        private String refundStatusDesc;

        public String getApplyTime() {
            return applyTime;
        }

        public String getRefundTypeDesc() {
            return refundTypeDesc;
        }

        public String getRefundStatusDesc() {
            return refundStatusDesc;
        }
    }

    public static class RefundInfoBean {
        private String refundNo;
        private String refundName;
        /**
         * These are the contact name and phone that were entered when applying, not the account's
         * own details.
         */
        private String refundPhone;
        private String customerMemo;

        public String getRefundNo() {
            return refundNo;
        }

        public String getRefundName() {
            return refundName;
        }

        public String getRefundPhone() {
            return refundPhone;
        }

        public String getCustomerMemo() {
            return customerMemo;
        }
    }
}
