/*
 * greenDAO entity for one stored check-in, keyed by a string primary key that createPK builds.
 * Callers can use the all-args constructor or the no-arg one followed by setters. Every field
 * except the two reserved ones is @NotNull, so each must be set before an insert. year, month and
 * day are stored as strings separate from occurDate, so whoever sets them must keep them matching
 * it.
 */
package com.beltatro.android_m.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Unique;

/**
 * 本地保存的一次签到（表 CHECK_IN_ENTITY，见 CheckInEntityDao）。
 * onlyPK 由会员 sid 和签到日期组成，同一会员同一天只有一条。
 */
@Entity
public class CheckInEntity {

    @Id
    @NotNull
    @Unique
    private String onlyPK;
    @NotNull
    private String memberSid;
    @NotNull
    private String occurDate;
    @NotNull
    private String year;
    @NotNull
    private String month;
    @NotNull
    private String day;
    /**
     * The only columns that may be null.
     */
    private String ReservedField1;
    private String ReservedField2;

    /**
     * Assigns every column in declaration order, so the argument order must match the fields.
     */
    public CheckInEntity(String onlyPK, String memberSid, String occurDate, String year,
                         String month, String day, String ReservedField1, String ReservedField2) {
        this.onlyPK = onlyPK;
        this.memberSid = memberSid;
        this.occurDate = occurDate;
        this.year = year;
        this.month = month;
        this.day = day;
        this.ReservedField1 = ReservedField1;
        this.ReservedField2 = ReservedField2;
    }

    public CheckInEntity() {
    }

    /**
     * 签到记录的主键：会员 sid 加签到日期。
     */
    public String createPK(String memberSid, String occurDate) {
        // Joins the two values with an underscore, e.g. memberSid "m1" and occurDate "d1" give
        // "m1_d1", and a null argument becomes the text "null". It neither reads nor sets this
        // object's fields, so the caller must pass the result to setOnlyPK.
        return memberSid + "_" + occurDate;
    }

    public String getOnlyPK() {
        return onlyPK;
    }

    public void setOnlyPK(String onlyPK) {
        // Only this key is unique, so a key not built by createPK can let the same member and day
        // be stored twice.
        this.onlyPK = onlyPK;
    }

    public String getMemberSid() {
        return memberSid;
    }

    public void setMemberSid(String memberSid) {
        this.memberSid = memberSid;
    }

    public String getOccurDate() {
        return occurDate;
    }

    public void setOccurDate(String occurDate) {
        this.occurDate = occurDate;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getReservedField1() {
        return ReservedField1;
    }

    public void setReservedField1(String ReservedField1) {
        this.ReservedField1 = ReservedField1;
    }

    public String getReservedField2() {
        return ReservedField2;
    }

    public void setReservedField2(String ReservedField2) {
        this.ReservedField2 = ReservedField2;
    }
}
