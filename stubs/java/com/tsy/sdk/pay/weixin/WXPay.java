// Stand-in for the tsy pay SDK's WXPay: no WeChat here, so doPay answers onCancel on the main
// thread, unless a test has set the test-only PaySwitch to paid (then onSuccess). A pay
// parameter that is not a JSON object answers onError(ERROR_PAY_PARAM).
package com.tsy.sdk.pay.weixin;

import android.content.Context;

import com.tsy.sdk.pay.PaySwitch;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPay {
    public static final int ERROR_PAY_PARAM = 2;

    private static WXPay sInstance;

    private WXPay() {
    }

    public static void init(Context context, String wxAppId) {
        if (sInstance == null) {
            sInstance = new WXPay();
        }
    }

    public static WXPay getInstance() {
        return sInstance;
    }

    public void doPay(String payParam, final WXPayResultCallBack callback) {
        try {
            new JSONObject(payParam);
        } catch (JSONException e) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }
        PaySwitch.settle("weixin", payParam, new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        }, new Runnable() {
            @Override
            public void run() {
                callback.onCancel();
            }
        });
    }

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }
}
