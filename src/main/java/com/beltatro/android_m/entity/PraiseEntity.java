/*
 * Holds one praise record as public fields: its count, a status string and the create and cancel
 * times as strings.
 */
package com.beltatro.android_m.entity;

public class PraiseEntity {

    public int sid;
    public int praiseCount;
    public String  status;
    public String createTime;
    public String cancelTime;
}
