/*
 * Plain record with public string fields, set and read directly without getters.
 */
package com.beltatro.android_m.entity;

/**
 * 一条积分记录：名称、时间、积分数，都按原文显示。
 */
public class IntegralRecordEntity {

    public String name;
    public String time;
    public String num;
}
