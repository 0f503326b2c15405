package com.beltatro.android_m.jsbridge.handler;

import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.commonlibrary.utils.AppUtil;

/** 获取app版本信息
 */
public class GetAppVersionHandle extends BaseBridgeHandler {
    public GetAppVersionHandle(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    Object handle(String data) {
        // The version name must have at least five characters, or substring throws.
        String u_version = "v" + AppUtil.getVersionName(AppLike.getContext()).replace(".", "_").substring(0, 5);
        return u_version;
    }
}
