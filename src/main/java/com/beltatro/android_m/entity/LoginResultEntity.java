/*
 * Single string field, read only through its getter.
 */
package com.beltatro.android_m.entity;

/**
 * 登录成功的结果，sid 用来接着获取用户信息。
 */
public class LoginResultEntity {

    private String sid;

    public String getSid() {
        return sid;
    }
}
