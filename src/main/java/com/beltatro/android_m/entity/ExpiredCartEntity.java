/*
 * Read-only nesting of cart items reached through getData().getList(). Each ListBean carries
 * product, supplier, shop and detail identifiers plus display fields.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * 购物车里已失效（过期）的商品列表。
 */
public class ExpiredCartEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * sid and qty are ints, while every other identifier, including productSid and
             * proDetailSid, is a String.
             */
            private int sid;
            private String productName;
            private String color;
            private String proSku;
            /**
             * The price is text, so it must be parsed before any arithmetic.
             */
            private String promotionPrice;
            private String picUrl;
            private String productSid;
            private String supplySid;
            private String shopSid;
            private String proDetailSid;
            /**
             * A String here, while ConfirmOrderInitParam keeps expressType as an Integer, so the
             * value needs converting when copied there.
             */
            private String expressType;
            /**
             * Primitive int, so a missing quantity reads as 0.
             */
            private int qty;

            public String getProductSid() {
                return productSid;
            }

            public String getSupplySid() {
                return supplySid;
            }

            public String getShopSid() {
                return shopSid;
            }

            public String getProDetailSid() {
                return proDetailSid;
            }

            public String getExpressType() {
                return expressType;
            }

            public int getQty() {
                return qty;
            }

            public int getSid() {
                return sid;
            }

            public String getProductName() {
                return productName;
            }

            public String getColor() {
                return color;
            }

            public String getProSku() {
                return proSku;
            }

            public String getPromotionPrice() {
                return promotionPrice;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }
    }
}
