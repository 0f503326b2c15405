// Stand-in for the HeZi marketing SDK's HzSDK: trigger would ask the HeZi server for a campaign
// popup; there is no server here, so it records the bean and answers requestError on the main
// thread, and no popup is shown.
package com.hdhz.hezisdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.hdhz.hezisdk.bean.HzSDKBean;
import com.hdhz.hezisdk.listener.HzSDKListener;

public class HzSDK {
    private static final HzSDK INSTANCE = new HzSDK();

    private HzSDKBean mLastBean;

    public static HzSDK getInstance() {
        return INSTANCE;
    }

    public void trigger(Activity activity, HzSDKBean bean) {
        mLastBean = bean;
        final HzSDKListener listener = bean.getHzSDKListener();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.requestError("HeZi service unavailable");
                }
            });
        }
    }

}
