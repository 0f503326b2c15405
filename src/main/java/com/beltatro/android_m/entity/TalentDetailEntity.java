package com.beltatro.android_m.entity;

/**
 * Answer of one note's detail: body.entity, a success flag and desc.
 */
public class TalentDetailEntity {

    public DetailBody body;
    public boolean success;
    public String desc;

    public static class DetailBody {
        public TalentListData entity;
    }
}
