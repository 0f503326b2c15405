/*
 * Read-only nesting of coupon data: a code string and a list of DataBean groups. Each group holds
 * a list of ListBean coupons with a period, a prefix and a type.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * 导购码(prefix)对应的优惠券信息，界面只用 data 的第一项。
 */
public class GuideCouponInfoEntity {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 一张可领取的券：有效期 startTime～endTime，券批次 prefix，券类型 type。
         */
        public static class ListBean {

            private String startTime;
            private String endTime;
            private String prefix;
            /**
             * An int here, while GuideCouponParamEntity takes type as a String, so it must be
             * converted when one is built from the other.
             */
            private int type;

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getPrefix() {
                return prefix;
            }

            public int getType() {
                return type;
            }
        }
    }
}
