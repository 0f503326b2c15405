/*
 * Read-only response with a code and a DataBean. The DataBean holds a CabinetBean, two counts, a
 * list of brand beans and a list of picture strings.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * 特邀专柜的信息：专柜本身、在售和新品数量、专柜的品牌及图片。
 */
public class GuideGetSpecialCounterEntity {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CabinetBean cabinet;
        /**
         * Both counts are strings, so they must be parsed before use as numbers.
         */
        private String onSale;
        private String newQuantity;
        private List<ListCabinetBrandBean> listCabinetBrand;
        /**
         * Plain strings rather than beans, unlike the picture lists in the other responses here.
         */
        private List<String> listPicture;

        public CabinetBean getCabinet() {
            return cabinet;
        }

        public String getOnSale() {
            return onSale;
        }

        public String getNewQuantity() {
            return newQuantity;
        }

        public List<ListCabinetBrandBean> getListCabinetBrand() {
            return listCabinetBrand;
        }

        public List<String> getListPicture() {
            return listPicture;
        }

        public static class CabinetBean {

            /**
             * Three display strings with no id, each null when absent.
             */
            private String name;
            private String address;
            private String brandIntroduction;

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getBrandIntroduction() {
                return brandIntroduction;
            }
        }

        /**
         * 专柜的一个品牌。brandRoll 是该品牌的导购码，用来查优惠券；memo 是说明。
         */
        public static class ListCabinetBrandBean {

            /**
             * Only two strings per brand; no brand id or name is carried.
             */
            private String brandRoll;
            private String memo;

            public String getBrandRoll() {
                return brandRoll;
            }

            public String getMemo() {
                return memo;
            }
        }
    }
}
