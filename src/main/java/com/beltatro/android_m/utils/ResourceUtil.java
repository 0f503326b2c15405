/*
 * Reads strings, colours and dimensions from the application context, so callers need no Context
 * of their own.
 */
package com.beltatro.android_m.utils;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import com.beltatro.android_m.core.AppLike;

/**
 * 从应用的 Context 读取资源
 */
public class ResourceUtil {

    public static String getString(@StringRes int resId) {
        return AppLike.getContext().getString(resId);
    }

    public static String getString(@StringRes int resId, Object... formatArgs) {
        return AppLike.getContext().getString(resId, formatArgs);
    }

    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(AppLike.getContext(), resId);
    }

    /**
     * 尺寸的像素值（四舍五入）
     */
    public static int getDimenPixel(@DimenRes int resId) {
        // Rounds to the nearest pixel. A non-zero dimension that would round to 0 becomes at least
        // 1px.
        return AppLike.getContext().getResources().getDimensionPixelSize(resId);
    }
}
