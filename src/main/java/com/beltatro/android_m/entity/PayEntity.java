package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of the pay page's order details: data.order with its lines, total and time left to pay.
 */
public class PayEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrderBean order;

        public OrderBean getOrder() {
            return order;
        }
    }

    public static class OrderBean {
        private String totalMoney;
        /** Seconds left to pay. */
        private long leftTime;
        private List<OrderDetailBean> orderDetails;

        public String getTotalMoney() {
            return totalMoney;
        }

        public long getLeftTime() {
            return leftTime;
        }

        public List<OrderDetailBean> getOrderDetails() {
            return orderDetails;
        }
    }

    /** One order line: product picture path and quantity. */
    public static class OrderDetailBean {
        private String pic;
        private int count;

        public String getPic() {
            return pic;
        }

        public int getCount() {
            return count;
        }
    }
}
