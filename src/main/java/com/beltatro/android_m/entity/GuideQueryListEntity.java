/*
 * Carries the answer to a product search: a status code and a data block with a total and the rows
 * of this response. total is its own field and is not derived from rows, so the two can differ.
 * Only getters exist, so nothing here changes the values.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * 导购按条件查询商品的结果：total 条，rows 为本次返回的商品。
 */
public class GuideQueryListEntity {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Reads as 0 when the answer omits it, like any unset Java int field.
         */
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * 一件商品。status：0 未编辑，1 已上架，2 编辑再上架，3 下架；reason 是备注。
         */
        public static class RowsBean {

            /**
             * productSid and brandSid are text here while supplySid and shopSid are int, so
             * matching them against ids from other entities needs a conversion.
             */
            private String productSid;
            private String proName;
            private String proSku;
            private String categoryName;
            private String brandSid;
            private String brandName;
            private int supplySid;
            private String supplyName;
            private int shopSid;
            private String shopName;
            /**
             * Prices are whole ints here, unlike the string prices in
             * GuideProductListByParamEntity, so a fractional value cannot be held.
             */
            private int originPrice;
            private int currentPrice;
            /**
             * Compare against the status values listed above; an absent status reads as 0.
             */
            private int status;
            private String reason;

            public String getProductSid() {
                return productSid;
            }

            public String getProName() {
                return proName;
            }

            public String getProSku() {
                return proSku;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getBrandSid() {
                return brandSid;
            }

            public String getBrandName() {
                return brandName;
            }

            public int getSupplySid() {
                return supplySid;
            }

            public String getSupplyName() {
                return supplyName;
            }

            public int getShopSid() {
                return shopSid;
            }

            public String getShopName() {
                return shopName;
            }

            public int getOriginPrice() {
                return originPrice;
            }

            public int getCurrentPrice() {
                return currentPrice;
            }

            public int getStatus() {
                return status;
            }

            public String getReason() {
                return reason;
            }
        }
    }
}
