/*
 * Immutable value for one requested permission. permission is the string passed to the system,
 * name is the label shown in the dialog and icon is a drawable id. It is Serializable so a list of
 * them can travel as an Intent extra.
 */
package com.beltatro.android_m.permission;

import android.support.annotation.DrawableRes;

import java.io.Serializable;

/**
 * 一项要申请的权限：权限名、给用户看的名称、图标。随 Intent 传给 PermissionActivity。
 */
public class PermissionItem implements Serializable {

    public final String permission;
    public final String name;
    @DrawableRes
    public final int icon;

    public PermissionItem(String permission, String name, @DrawableRes int icon) {
        this.permission = permission;
        this.name = name;
        this.icon = icon;
    }
}
