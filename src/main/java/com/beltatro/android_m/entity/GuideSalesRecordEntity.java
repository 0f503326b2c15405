/*
 * Holds a sales record answer: code and errorMessage at the top, and data with summary figures
 * plus the list of sale lines. Nothing here computes the summaries from guideSaleList, so the
 * totals and the lines are shown exactly as sent. All values are read through getters.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * 导购的销售记录：合计件数、合计实收金额和每一笔明细。
 */
public class GuideSalesRecordEntity {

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
         * totalCount is an int and guideSaleMoneySum a double; both read as 0 if the answer leaves
         * them out.
         */
        private int totalCount;
        private double guideSaleMoneySum;
        private List<GuideSaleListBean> guideSaleList;

        public int getTotalCount() {
            return totalCount;
        }

        public double getGuideSaleMoneySum() {
            return guideSaleMoneySum;
        }

        public List<GuideSaleListBean> getGuideSaleList() {
            return guideSaleList;
        }

        /**
         * 一笔销售明细。ftje 为分摊金额，ftq 为分摊券金额。
         */
        public static class GuideSaleListBean {

            private String orderNo;
            private String detailNo;
            private String productName;
            private String categoryName;
            /**
             * saleSum is an int while the money fields are doubles, so adding amounts can show
             * binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004; round before display.
             */
            private int saleSum;
            private double saleMoneySum;
            private double pointPrice;
            private double brandTickeMoney;
            private double ftje;
            private double ftq;

            public String getOrderNo() {
                return orderNo;
            }

            public String getDetailNo() {
                return detailNo;
            }

            public String getProductName() {
                return productName;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public int getSaleSum() {
                return saleSum;
            }

            public double getSaleMoneySum() {
                return saleMoneySum;
            }

            public double getPointPrice() {
                return pointPrice;
            }

            public double getBrandTickeMoney() {
                return brandTickeMoney;
            }

            public double getFtje() {
                return ftje;
            }

            public double getFtq() {
                return ftq;
            }
        }
    }
}
