/*
 * Shows a short Toast with the given context, always posted to the main thread.
 */
package com.beltatro.android_m.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 用给定的 Context 显示短 Toast，可在任意线程调用
 */
public class ToastUtils {

    public static void showToast(final Context context, final String message) {
        // A new Handler is made per call, and the Toast is posted even when already on the main
        // thread, so it appears after the current message finishes. Earlier Toasts are not
        // cancelled, so these queue up.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
