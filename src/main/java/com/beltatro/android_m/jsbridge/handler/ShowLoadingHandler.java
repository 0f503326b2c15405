/*
 * Shows the host activity's loading indicator, ignoring the payload, only while the activity
 * reports itself active.
 */
package com.beltatro.android_m.jsbridge.handler;

import com.beltatro.android_m.core.AppBaseActivity;

public class ShowLoadingHandler  extends BaseBridgeHandler{

    public ShowLoadingHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public Object handle(String data) {
       if(mActivity.isActive()){
           mActivity.showLoading();
       }
        return null;
    }


}
