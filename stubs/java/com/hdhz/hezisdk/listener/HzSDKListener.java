// Stand-in for the HeZi marketing SDK's HzSDKListener.
package com.hdhz.hezisdk.listener;

import android.content.Context;

import com.hdhz.hezisdk.views.HzSDKTriggerView;

public interface HzSDKListener {
    void requestSuccess();

    void requestError(String message);

    void onWebViewShareClick(Context context, String linkUrl, String shareTitle, String shareDesc, String shareIcon, String callback);

    void onWebViewFinish();

    boolean onWebViewOpen(Context context, String url);

    boolean dismissWithTrigger(boolean isTimeAttack, HzSDKTriggerView view);
}
