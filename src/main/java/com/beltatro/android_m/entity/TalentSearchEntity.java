package com.beltatro.android_m.entity;

/**
 * One member found by the talent search: name and head picture.
 */
public class TalentSearchEntity {

    public String username;
    public String headPic;
}
