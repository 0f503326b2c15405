/*
 * Shows app-wide Toasts from any thread. Each call whose message is not empty is reposted to the
 * main thread if needed. There it cancels the Toast still held in sToast and replaces it with a
 * new one, so only the latest message is visible. The duration in milliseconds is mapped to short
 * or long, and the position picks between the default gravity and the centre.
 */
package com.beltatro.android_m.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.beltatro.android_m.core.AppLike;

/**
 * 全局 Toast：同一时间只显示一条，新的替换旧的；可在任意线程调用
 */
public class ToastUtil {

    /**
     * 显示时长，毫秒
     */
    public static final int DEFAULT_DURATION = 2000;

    public static final int POSITION_BOTTOM = 0;
    public static final int POSITION_CENTER = 1;

    /**
     * Read and written only on the main thread, because the thread check below runs first, so no
     * locking is needed.
     */
    private static Toast sToast;
    /**
     * Bound to the main looper, so posts from any thread run on the UI thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void showToast(String message) {
        showToast(message, DEFAULT_DURATION, POSITION_BOTTOM);
    }

    public static void showToast(@StringRes int resId) {
        showToast(ResourceUtil.getString(resId));
    }

    /**
     * 底部显示
     *
     * @param duration 毫秒
     */
    public static void showToast(String message, int duration) {
        showToast(message, duration, POSITION_BOTTOM);
    }

    /**
     * @param duration 毫秒，超过 DEFAULT_DURATION 时显示为长时
     * @param position POSITION_BOTTOM 或 POSITION_CENTER
     */
    public static void showToast(final String message, final int duration, final int position) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Calls from other threads repost the same call with the same arguments. The empty check
        // above has already run, so empty messages are dropped before any post.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(message, duration, position);
                }
            });
            return;
        }
        // Cancelling first means a burst of calls shows only the last message rather than queuing
        // them all.
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(AppLike.getContext(), message,
                duration > DEFAULT_DURATION ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // Any value other than POSITION_CENTER keeps the system's default bottom placement.
        if (position == POSITION_CENTER) {
            sToast.setGravity(Gravity.CENTER, 0, 0);
        }
        sToast.show();
    }
}
