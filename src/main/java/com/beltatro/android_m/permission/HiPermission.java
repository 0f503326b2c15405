/*
 * Builder that collects the dialog title, message, animation and permission list.
 * checkMutiPermission keeps only the items not yet granted. If none are missing it calls onFinish
 * at once. Otherwise it hands the callback to PermissionActivity through a static field and starts
 * that activity with the missing items as extras. Because that field holds a single callback, a
 * second request made before the first ends replaces the first one's callback.
 */
package com.beltatro.android_m.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：
 * <pre>
 * HiPermission.create(context).title(..).permissions(list).msg(..).animStyle(..).checkMutiPermission(callback);
 * </pre>
 * 权限都已允许时直接 onFinish；否则由 PermissionActivity 先给出说明，再向系统申请，
 * 结果逐项回调 onGuarantee / onDeny，关闭说明框时回调 onClose。
 */
public class HiPermission {

    private final Context mContext;
    private String mTitle;
    private String mMsg;
    private int mAnimStyle;
    /**
     * Defaults to empty, so checking without calling permissions goes straight to onFinish.
     */
    private List<PermissionItem> mPermissions = new ArrayList<PermissionItem>();

    private HiPermission(Context context) {
        this.mContext = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission title(String title) {
        this.mTitle = title;
        return this;
    }

    public HiPermission msg(String msg) {
        this.mMsg = msg;
        return this;
    }

    public HiPermission permissions(List<PermissionItem> permissions) {
        // Stored as given; it must not be null, since checkMutiPermission iterates over it.
        this.mPermissions = permissions;
        return this;
    }

    /**
     * 说明框的窗口动画
     */
    public HiPermission animStyle(@StyleRes int animStyle) {
        this.mAnimStyle = animStyle;
        return this;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        // Declared as ArrayList because the extra must be Serializable, and ArrayList and
        // PermissionItem both are.
        ArrayList<PermissionItem> missing = new ArrayList<PermissionItem>();
        for (PermissionItem item : mPermissions) {
            // ContextCompat works on all API levels; below API 23, permissions listed in the
            // manifest report as granted, so nothing is missing there.
            if (ContextCompat.checkSelfPermission(mContext, item.permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(item);
            }
        }
        if (missing.isEmpty()) {
            callback.onFinish();
            return;
        }
        // Set before startActivity so the activity finds it in onCreate.
        PermissionActivity.sCallback = callback;
        Intent intent = new Intent(mContext, PermissionActivity.class);
        intent.putExtra(ConstantValue.DATA_TITLE, mTitle);
        intent.putExtra(ConstantValue.DATA_MSG, mMsg);
        intent.putExtra(ConstantValue.DATA_ANIM_STYLE, mAnimStyle);
        intent.putExtra(ConstantValue.DATA_PERMISSIONS, missing);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
