package com.beltatro.android_m.entity;

/**
 * One day of the month on the sign-in calendar: day is two digits ("05"), signed whether the
 * member signed in that day.
 */
public class SignDateEntity {

    public String day;
    public boolean signed;
}
