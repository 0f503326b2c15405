/*
 * Parameter object whose six strings are set once in the constructor and have no getters or
 * setters.
 */
package com.beltatro.android_m.entity;

/**
 * 领取一张优惠券时发给服务端的参数，由 Gson 按字段名写成 JSON。
 */
public class GuideCouponParamEntity {

    private String ticketSn;
    private String startTime;
    private String endTime;
    private String prefix;
    private String type;
    private String remark;

    /**
     * Arguments are stored as given, including nulls, in declaration order.
     */
    public GuideCouponParamEntity(String ticketSn, String startTime, String endTime, String prefix,
                                  String type, String remark) {
        this.ticketSn = ticketSn;
        this.startTime = startTime;
        this.endTime = endTime;
        this.prefix = prefix;
        this.type = type;
        this.remark = remark;
    }
}
