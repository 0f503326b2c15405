package com.beltatro.android_m.entity;

/**
 * A person row of the sample list: name, signature and face image.
 */
public class Person {

    private String name;
    private String sign;
    private String face;

    public String getName() {
        return name;
    }

    public String getSign() {
        return sign;
    }

    public String getFace() {
        return face;
    }
}
