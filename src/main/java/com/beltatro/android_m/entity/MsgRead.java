package com.beltatro.android_m.entity;

/**
 * Answer of marking the private messages read.
 */
public class MsgRead {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
