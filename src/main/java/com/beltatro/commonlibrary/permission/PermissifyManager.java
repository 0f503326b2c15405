/*
 * Runs one runtime permission request per call id. callWithPermission reports granted at once if
 * the permission is already held. Otherwise it records a PendingCall and either asks the system
 * directly or first shows a configured rationale dialog. The hosting Activity must forward
 * onRequestPermissionsResult, which sorts the outcome into granted, denied once or denied forever,
 * optionally shows a deny dialog, and reports through the Callback. Dialog texts come from
 * PermissifyConfig, keyed by the permission's group.
 */
package com.beltatro.commonlibrary.permission;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.SparseArray;

/**
 * 运行时权限：callWithPermission 检查并申请一个权限，结果通过 Callback 按 callId 返回。
 * 持有它的 Activity 要把 onRequestPermissionsResult 转给 onRequestPermissionsResult。
 */
public class PermissifyManager {

    public enum CallRequestStatus {
        /** 已有或刚获得权限 */
        PERMISSION_GRANTED,
        /** 被拒绝，下次还能再申请 */
        PERMISSION_DENIED_ONCE,
        /** 被拒绝且不再询问 */
        PERMISSION_DENIED_FOREVER
    }

    public interface Callback {
        void onCallWithPermissionResult(int callId, CallRequestStatus status);
    }

    private final Callback mCallback;
    /**
     * Pending calls keyed by callId. An entry lives from the request until its result arrives or
     * the rationale dialog is cancelled.
     */
    private final SparseArray<PendingCall> mPendingCalls = new SparseArray<>();

    public PermissifyManager(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * @param callId 请求码，结果回调时原样带回（需在 0~65535 之间）
     */
    public void callWithPermission(final Activity activity, final int callId, final String permission,
                                   PermissionCallOptions options) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            mCallback.onCallWithPermissionResult(callId, CallRequestStatus.PERMISSION_GRANTED);
            return;
        }
        // Because entries are keyed by callId, a second request with the same id replaces the
        // first pending entry.
        mPendingCalls.put(callId, new PendingCall(permission, options));

        DialogText text = PermissifyConfig.get().getTextForPermissionGroup(groupOf(permission));
        // shouldShowRequestPermissionRationale is true only after an earlier denial without "don't
        // ask again", so a first request goes straight to the system prompt.
        if (options.isShowRationaleDialog() && text != null
                && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            // The dialog cannot be cancelled, so the user must pick a button, and each button
            // resolves the pending call one way or the other.
            new AlertDialog.Builder(activity)
                    .setMessage(text.getRationalMsg())
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(activity, new String[]{permission}, callId);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPendingCalls.remove(callId);
                            mCallback.onCallWithPermissionResult(callId, CallRequestStatus.PERMISSION_DENIED_ONCE);
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, callId);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Unknown request codes are ignored, and the callback is not invoked for them.
        final PendingCall call = mPendingCalls.get(requestCode);
        if (call == null) {
            return;
        }
        mPendingCalls.remove(requestCode);

        // Only the first result is checked, because each request asks for a single permission. An
        // empty array, which the system gives when a request is interrupted, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mCallback.onCallWithPermissionResult(requestCode, CallRequestStatus.PERMISSION_GRANTED);
            return;
        }
        // After a denial, a false rationale flag means the system will not prompt again, so the
        // result is DENIED_FOREVER. Example: a first plain denial leaves the flag true and gives
        // DENIED_ONCE.
        final CallRequestStatus status = ActivityCompat.shouldShowRequestPermissionRationale(activity, call.permission)
                ? CallRequestStatus.PERMISSION_DENIED_ONCE : CallRequestStatus.PERMISSION_DENIED_FOREVER;

        DialogText text = PermissifyConfig.get().getTextForPermissionGroup(groupOf(call.permission));
        if (call.options.isShowDenyDialog() && text != null) {
            new AlertDialog.Builder(activity)
                    .setMessage(text.getDenyMsg())
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
        // The callback runs right after show, without waiting for the deny dialog to be dismissed.
        mCallback.onCallWithPermissionResult(requestCode, status);
    }

    /**
     * 危险权限所在的权限组
     */
    private static String groupOf(String permission) {
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return Manifest.permission_group.STORAGE;
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.WRITE_CONTACTS:
            case Manifest.permission.GET_ACCOUNTS:
                return Manifest.permission_group.CONTACTS;
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.WRITE_CALL_LOG:
                return Manifest.permission_group.PHONE;
            case Manifest.permission.SEND_SMS:
            case Manifest.permission.RECEIVE_SMS:
            case Manifest.permission.READ_SMS:
                return Manifest.permission_group.SMS;
            case Manifest.permission.CAMERA:
                return Manifest.permission_group.CAMERA;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return Manifest.permission_group.LOCATION;
            default:
                // Permissions outside these cases map to themselves, so config entries keyed by
                // the permission name also work.
                return permission;
        }
    }

    /**
     * Remembers which permission and options a pending request used, so the result handler can
     * check that permission's rationale state and the dialog flags.
     */
    private static class PendingCall {
        final String permission;
        final PermissionCallOptions options;

        PendingCall(String permission, PermissionCallOptions options) {
            this.permission = permission;
            this.options = options;
        }
    }
}
