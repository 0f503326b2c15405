/*
 * Read-only nesting of a login response: code, then data, then obj. obj holds supplier and shop
 * ids and names, a mobile string and a brand list.
 */
package com.beltatro.android_m.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 导购登录的回答。code 为 "A00000" 时 data.obj 是导购所在的专柜：商家、门店和可推荐的品牌。
 */
public class GuideEntity {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ObjBean obj;

        public ObjBean getObj() {
            return obj;
        }

        public static class ObjBean {

            /**
             * supplySid and shopSid are ints here, so a missing value reads as 0 rather than null.
             */
            private int supplySid;
            private String supplyName;
            private int shopSid;
            private String shopName;
            private String mobile;
            /**
             * Null when absent; the getter returns the list itself, not a copy.
             */
            private List<BrandListBean> brandList;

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

            public String getMobile() {
                return mobile;
            }

            public List<BrandListBean> getBrandList() {
                return brandList;
            }

            /**
             * 导购可推荐的一个品牌。整个列表经 Intent 传给导购页面，所以要可序列化。
             */
            public static class BrandListBean implements Serializable {

                private String brandSid;
                private String brandName;

                public String getBrandSid() {
                    return brandSid;
                }

                public String getBrandName() {
                    return brandName;
                }
            }
        }
    }
}
