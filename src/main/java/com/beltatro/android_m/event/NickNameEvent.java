/*
 * Immutable event carrying one string, fixed at construction and read through getMsg.
 */
package com.beltatro.android_m.event;

/** 更新登录用户nickname
 *
 */

public class NickNameEvent {

    private final String msg;
    public NickNameEvent(String msg) {
        this.msg=msg;
    }

    public String getMsg() {
        return msg;
    }
}
