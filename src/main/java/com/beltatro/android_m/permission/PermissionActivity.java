/*
 * Activity started by HiPermission. It turns the intent extras into an explanation dialog that
 * lists each permission's display name, and on confirmation requests the raw permission strings
 * from the system. Cancelling the dialog and receiving the permission result both take the static
 * callback, clear it, finish the activity and only then notify the caller. Whichever of the two
 * comes first therefore reports, and the other finds null and stops.
 */
package com.beltatro.android_m.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.util.List;

/**
 * HiPermission 的透明页面：显示说明框，用户点“下一步”后向系统申请，结果交给回调后关闭自己
 */
public class PermissionActivity extends Activity {

    /**
     * Results that arrive with other request codes are ignored in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 0x11;

    /**
     * 当前一次申请的回调，由 HiPermission 设置，用完清空
     */
    static PermissionCallback sCallback;

    /**
     * Filled in onCreate in the same order as the items, so result positions match the list
     * HiPermission sent.
     */
    private String[] mPermissions;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<PermissionItem> items = (List<PermissionItem>) getIntent().getSerializableExtra(ConstantValue.DATA_PERMISSIONS);
        // With no callback there is no one to report to, and with no items nothing to request, so
        // the activity closes at once.
        if (sCallback == null || items == null) {
            finish();
            return;
        }
        mPermissions = new String[items.size()];
        // Built as the message text followed by one line per item; for example, items named Camera
        // and Storage give "msg\n· Camera\n· Storage".
        StringBuilder message = new StringBuilder();
        String msg = getIntent().getStringExtra(ConstantValue.DATA_MSG);
        if (msg != null) {
            message.append(msg);
        }
        for (int i = 0; i < items.size(); i++) {
            mPermissions[i] = items.get(i).permission;
            message.append("\n· ").append(items.get(i).name);
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getIntent().getStringExtra(ConstantValue.DATA_TITLE))
                .setMessage(message)
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(PermissionActivity.this, mPermissions, REQUEST_CODE);
                    }
                })
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling rather than dismissing goes through the cancel listener, so
                        // the Close button and Back share one exit path.
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        PermissionCallback callback = sCallback;
                        sCallback = null;
                        finish();
                        if (callback != null) {
                            callback.onClose();
                        }
                    }
                })
                .create();
        // 0 means no style was given, so the default window animation stays.
        int animStyle = getIntent().getIntExtra(ConstantValue.DATA_ANIM_STYLE, 0);
        if (animStyle != 0) {
            dialog.getWindow().setWindowAnimations(animStyle);
        }
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // Cleared before any callback runs, so a callback that starts a new HiPermission request
        // can set its own callback without it being wiped here.
        PermissionCallback callback = sCallback;
        sCallback = null;
        // Finished before notifying, so whatever the callback opens is not covered by this
        // transparent page.
        finish();
        if (callback == null) {
            return;
        }
        // 申请被打断时没有结果，按关闭处理
        if (permissions.length == 0) {
            callback.onClose();
            return;
        }
        // grantResults lines up with permissions by index. For example, camera granted and storage
        // denied give onGuarantee(camera, 0) and then onDeny(storage, 1).
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                callback.onGuarantee(permissions[i], i);
            } else {
                callback.onDeny(permissions[i], i);
            }
        }
    }
}
