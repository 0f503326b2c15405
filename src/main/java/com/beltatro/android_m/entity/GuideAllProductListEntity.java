/*
 * Read-only response wrapper with a status message and a list of DataBean items. Each item pairs
 * one CommoditListBean of product data with a list of PictureListBean images. All fields are
 * private with getters only, and any list can be null when absent.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * 导购推荐的全部商品，一页。errorMessage 为 "成功" 时 data 有效。
 */
public class GuideAllProductListEntity {

    private String errorMessage;
    /**
     * Stays null unless the response filled it.
     */
    private List<DataBean> data;

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一件上架商品：商品信息 commoditList 和它的图片 pictureList。
     */
    public static class DataBean {

        private CommoditListBean commoditList;
        /**
         * Can hold several pictures, and each carries only bigPicture.
         */
        private List<PictureListBean> pictureList;

        public CommoditListBean getCommoditList() {
            return commoditList;
        }

        public List<PictureListBean> getPictureList() {
            return pictureList;
        }

        public static class CommoditListBean {

            /**
             * sid and cabinetTableSid are ints, while productSid, brandSid, supplySid and shopSid
             * are strings, so they need converting wherever numbers are expected.
             */
            private int sid;
            private int cabinetTableSid;
            private String productSid;
            private String proSku;
            private String productTitle;
            private String brandSid;
            private String brandName;
            private String supplySid;
            private String shopSid;
            /**
             * Both prices and offValue are strings, so arithmetic on them needs parsing first.
             */
            private String currentPrice;
            private String originPrice;
            private String offValue;

            public int getSid() {
                return sid;
            }

            public int getCabinetTableSid() {
                return cabinetTableSid;
            }

            public String getProductSid() {
                return productSid;
            }

            public String getProSku() {
                return proSku;
            }

            public String getProductTitle() {
                return productTitle;
            }

            public String getBrandSid() {
                return brandSid;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getSupplySid() {
                return supplySid;
            }

            public String getShopSid() {
                return shopSid;
            }

            public String getCurrentPrice() {
                return currentPrice;
            }

            public String getOriginPrice() {
                return originPrice;
            }

            public String getOffValue() {
                return offValue;
            }
        }

        public static class PictureListBean {

            /**
             * The only field of a picture entry; null when absent.
             */
            private String bigPicture;

            public String getBigPicture() {
                return bigPicture;
            }
        }
    }
}
