/*
 * Handles touches on comment text in a TextView. On ACTION_DOWN it finds the ClickableSpan under
 * the finger. If there is one, it colours that span's range; if not, it colours the whole view. On
 * ACTION_UP the pressed span's onClick runs, and both UP and CANCEL clear every highlight. The
 * value returned from each event comes from isPassToTv, which ACTION_DOWN decides, so later events
 * in the same gesture keep that answer.
 */
package com.beltatro.android_m.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 评论文字的点击处理：按在 ClickableSpan 上时给它加按下底色并由它处理点击；
 * 按在其余文字上时整段 TextView 底色变化，点击交给外层（isPassToTv 为 true）。
 */
public class CircleMovementMethod extends BaseMovementMethod {

    private final int mClickedSpanBgColor;
    private final int mTextViewBgColor;
    /**
     * The span found on ACTION_DOWN. ACTION_UP clicks it and clear() resets it.
     */
    private ClickableSpan mPressedSpan;
    /**
     * The highlight added over the pressed span, kept so clear() can remove exactly that span.
     */
    private BackgroundColorSpan mBgSpan;
    /**
     * Only ACTION_DOWN sets this and clear() leaves it alone, so after a gesture it still
     * describes that gesture's first touch.
     */
    private boolean isPassToTv = true;

    public CircleMovementMethod(Context context, @ColorRes int clickedSpanBgColorRes, @ColorRes int textViewBgColorRes) {
        this.mClickedSpanBgColor = ContextCompat.getColor(context, clickedSpanBgColorRes);
        this.mTextViewBgColor = ContextCompat.getColor(context, textViewBgColorRes);
    }

    /**
     * 上一次触摸是否没有落在可点击的名字上
     */
    public boolean isPassToTv() {
        return isPassToTv;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // ACTION_MOVE is not handled, so a press that slides off the name still clicks the
            // span on UP.
            mPressedSpan = findSpan(widget, buffer, event);
            if (mPressedSpan != null) {
                isPassToTv = false;
                mBgSpan = new BackgroundColorSpan(mClickedSpanBgColor);
                buffer.setSpan(mBgSpan, buffer.getSpanStart(mPressedSpan), buffer.getSpanEnd(mPressedSpan),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                isPassToTv = true;
                widget.setBackgroundColor(mTextViewBgColor);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            if (mPressedSpan != null) {
                mPressedSpan.onClick(widget);
            }
            // Runs after onClick, so the highlight stays visible until the click handler returns.
            clear(widget, buffer);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            clear(widget, buffer);
        }
        // 没按在名字上时返回 false，让点击继续传给外层
        return !isPassToTv;
    }

    private void clear(TextView widget, Spannable buffer) {
        if (mBgSpan != null) {
            buffer.removeSpan(mBgSpan);
            mBgSpan = null;
        }
        mPressedSpan = null;
        // Colour 0 is fully transparent, which removes the background set on a press outside any
        // name.
        widget.setBackgroundColor(0);
        // Drops any selection the span or the touch left behind.
        Selection.removeSelection(buffer);
    }

    private ClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        // Turns view coordinates into layout coordinates. For example, a touch at x=100 with left
        // padding 20 and scrollX 0 gives x=80 inside the text.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        // A zero-length range returns the spans that cover that character offset. If spans
        // overlap, only the first one in the array is used.
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
