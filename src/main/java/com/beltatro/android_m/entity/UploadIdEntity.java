package com.beltatro.android_m.entity;

/**
 * A wheel choice with a code: a refund reason, a sex, an income band, or just a number.
 */
public class UploadIdEntity extends BaseWrapWheelString {

    private int id;

    public UploadIdEntity(String wheelName) {
        super(wheelName);
    }

    public UploadIdEntity(String wheelName, int id) {
        super(wheelName);
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
