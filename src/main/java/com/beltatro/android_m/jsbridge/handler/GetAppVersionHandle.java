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
        // The result is cut to five characters; a shorter one is kept whole.
        String versionName = AppUtil.getVersionName(AppLike.getContext()).replace(".", "_");
        String u_version = "v" + versionName.substring(0, Math.min(5, versionName.length()));
        return u_version;
    }
}
