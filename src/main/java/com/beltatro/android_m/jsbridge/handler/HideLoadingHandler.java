/*
 * Hides the host activity's loading indicator, ignoring the payload, and does nothing when the
 * activity reports itself inactive.
 */
package com.beltatro.android_m.jsbridge.handler;

import com.beltatro.android_m.core.AppBaseActivity;

/**
 * @Description:隐藏loading动画
 */
public class HideLoadingHandler extends  BaseBridgeHandler{
    public HideLoadingHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public Object handle(String data) {
        if(mActivity.isActive()){
            mActivity.hideLoading();
        }
        return null;
    }
}
