/*
 * Response envelope with a success flag, a desc text and body.entity holding the PraiseEntity.
 */
package com.beltatro.android_m.entity;

public class PraiseResultEntity {

    public PraiseBody body;
    public boolean success;
    public String desc;

    public class PraiseBody{
        public PraiseEntity entity;
    }
}
