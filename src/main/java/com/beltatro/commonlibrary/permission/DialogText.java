/*
 * Immutable pair of string resource ids for one permission group: the rationale shown before
 * asking and the message shown after a denial. PermissifyManager reads both.
 */
package com.beltatro.commonlibrary.permission;

import android.support.annotation.StringRes;

/**
 * 某一权限组的说明文字：申请前的解释与被拒绝后的提示
 */
public class DialogText {

    @StringRes
    private final int rationalMsg;
    @StringRes
    private final int denyMsg;

    public DialogText(@StringRes int rationalMsg, @StringRes int denyMsg) {
        this.rationalMsg = rationalMsg;
        this.denyMsg = denyMsg;
    }

    public int getRationalMsg() {
        return rationalMsg;
    }

    public int getDenyMsg() {
        return denyMsg;
    }
}
