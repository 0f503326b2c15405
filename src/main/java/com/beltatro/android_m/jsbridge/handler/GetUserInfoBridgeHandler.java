/*
 * Bridge handler that returns the logged-in user, or a placeholder UserEntity when no one is
 * logged in; the base handler serializes either one to JSON for the page.
 */
package com.beltatro.android_m.jsbridge.handler;

import android.util.Log;

import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.utils.AccountUtils;

/** web获取用户信息
 */
public class GetUserInfoBridgeHandler extends BaseBridgeHandler {
    public GetUserInfoBridgeHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    Object handle(String data) {
        UserEntity entity;
        if (AccountUtils.isLogin()) {
            Log.e("--bridge--", AccountUtils.getUser().getMemberSid());
            entity = AccountUtils.getUser();
        } else { // 未登录情况, 保持格式不变, 传空或默认值
            Log.e("--bridge--", "---");
            entity = new UserEntity();
            entity.setMemberSid("");
            entity.mType = "";
            entity.nowPoint = -1L;
        }
        return entity;
    }
}
