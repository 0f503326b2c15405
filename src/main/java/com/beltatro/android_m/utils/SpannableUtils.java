/*
 * Wraps a string in a SpannableString with one foreground colour over a range.
 */
package com.beltatro.android_m.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 文字局部着色
 */
public class SpannableUtils {

    /**
     * 给 text 中 [start, end) 着上 color（颜色值，-1 即白色）；范围不在 text 内时不着色
     */
    public static SpannableString setTextForeground(String text, int start, int end, int color) {
        SpannableString spannable = new SpannableString(text);
        // For example, "hello" with start 1 and end 3 colours "el". An end of 6, a negative start
        // or start >= end leaves the text plain.
        if (start >= 0 && end <= text.length() && start < end) {
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
