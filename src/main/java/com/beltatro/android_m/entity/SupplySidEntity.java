package com.beltatro.android_m.entity;

/**
 * The supply of a scanned product. success is the text "true" when one was found.
 */
public class SupplySidEntity {

    private String success;
    private int supplySid;

    public String getSuccess() {
        return success;
    }

    public int getSupplySid() {
        return supplySid;
    }
}
