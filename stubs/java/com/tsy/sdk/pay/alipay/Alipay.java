// Stand-in for the tsy pay SDK's Alipay: no Alipay here, so doPay answers onCancel on the main
// thread, unless a test has set the test-only PaySwitch to paid (then onSuccess).
package com.tsy.sdk.pay.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.tsy.sdk.pay.PaySwitch;

public class Alipay {
    public static final int ERROR_PAY_PARAM = 2;

    private final String mParams;
    private final AlipayResultCallBack mCallback;

    public Alipay(Activity context, String params, AlipayResultCallBack callback) {
        mParams = params;
        mCallback = callback;
    }

    public void doPay() {
        if (TextUtils.isEmpty(mParams)) {
            mCallback.onError(ERROR_PAY_PARAM);
            return;
        }
        PaySwitch.settle("alipay", mParams, new Runnable() {
            @Override
            public void run() {
                mCallback.onSuccess();
            }
        }, new Runnable() {
            @Override
            public void run() {
                mCallback.onCancel();
            }
        });
    }

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }
}
