/*
 * Bridge handler that logs the call, finishes its hosting activity and returns null, so the reply
 * is an empty string.
 */
package com.beltatro.android_m.jsbridge.handler;

import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.commonlibrary.utils.LogUtil;

/**
 *关闭webview
 */
public class CloseWebViewBridgeHandler extends BaseBridgeHandler {
    public CloseWebViewBridgeHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public Object handle(String data) {
        LogUtil.i("CloseWebViewBridgeHandler===");
        // finish is called before any reply goes out, because the base handler only calls back
        // after handle returns.
        mActivity.finish();
        return null;
    }
}
