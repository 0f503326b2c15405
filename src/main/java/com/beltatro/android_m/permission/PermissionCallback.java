package com.beltatro.android_m.permission;

/**
 * HiPermission 的结果回调
 */
public interface PermissionCallback {

    /**
     * 用户关闭了权限说明框，没有申请
     */
    void onClose();

    /**
     * 所需权限都已经有了
     */
    void onFinish();

    /**
     * 申请后被拒绝的权限
     *
     * @param position 该权限在申请列表中的位置
     */
    void onDeny(String permission, int position);

    /**
     * 申请后被允许的权限
     *
     * @param position 该权限在申请列表中的位置
     */
    void onGuarantee(String permission, int position);
}
