/*
 * A ClickableSpan for a name in text. It draws in a colour resolved once from a resource, without
 * an underline, and on click passes its stored position to the listener.
 */
package com.beltatro.android_m.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击的名字：着色、无下划线，点击时回调 position
 */
public class NameClickable extends ClickableSpan {

    private final ISpanClick mListener;
    /**
     * Returned as-is on click, so the listener can tell which item the tapped name belongs to.
     */
    private final int mPosition;
    private final int mTextColor;

    public NameClickable(Context context, ISpanClick listener, @ColorRes int textColorRes, int position) {
        this.mListener = listener;
        this.mPosition = position;
        this.mTextColor = ContextCompat.getColor(context, textColorRes);
    }

    @Override
    public void onClick(View widget) {
        mListener.onClick(mPosition);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mTextColor);
        // Runs on every draw of the span, overriding both the link colour and the underline that
        // ClickableSpan would otherwise apply.
        ds.setUnderlineText(false);
    }
}
