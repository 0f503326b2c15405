/*
 * Feeds every touch to a GestureDetector and sends its confirmed single tap and long press to the
 * protected hooks onSingleTap and onLongPress, which subclasses such as ImageViewDrawableOverlay
 * override. By default a single tap calls the listener when one is set.
 */
package com.beltatro.android_m.widget.labelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView that reports single taps (confirmed, so not part of a double tap).
 */
public class ImageViewTouch extends ImageView {

    public interface OnImageViewTouchSingleTapListener {
        void onSingleTapConfirmed();
    }

    protected final GestureDetector mGestureDetector;
    private OnImageViewTouchSingleTapListener mSingleTapListener;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The detector's listener only forwards to this view's hooks, so subclass overrides
        // receive the callbacks.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return onSingleTap(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                ImageViewTouch.this.onLongPress(e);
            }
        });
    }

    public void setSingleTapListener(OnImageViewTouchSingleTapListener listener) {
        mSingleTapListener = listener;
    }

    protected boolean onSingleTap(MotionEvent e) {
        if (mSingleTapListener != null) {
            mSingleTapListener.onSingleTapConfirmed();
        }
        return true;
    }

    protected void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Claims every gesture from its down, so the detector gets the later events it needs to
        // tell taps and long presses apart.
        return true;
    }
}
