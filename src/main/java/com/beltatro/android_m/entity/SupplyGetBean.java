package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of the supply look-up for collected products: data.resultList pairs a product sid with
 * its supply sid; data.notFound lists the product sids without one.
 */
public class SupplyGetBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ResultListBean> resultList;
        private List<String> notFound;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public List<String> getNotFound() {
            return notFound;
        }

        public static class ResultListBean {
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
}
