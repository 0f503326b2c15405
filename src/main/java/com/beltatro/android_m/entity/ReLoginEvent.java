package com.beltatro.android_m.entity;

/**
 * Posted when a server answer asks for a new sign-in. msg is the answer's JSON text.
 */
public class ReLoginEvent {

    private String msg;

    public ReLoginEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
