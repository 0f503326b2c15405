package com.beltatro.android_m.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Countdown shown as mm:ss. When it reaches zero the {@link OnTimeDownEvent} is told, e.g. to give
 * up an order whose time to pay has run out.
 */
public class TimeView extends AppCompatTextView {

    public interface OnTimeDownEvent {
        void clearCart();
    }

    private int mSecondsLeft;
    private OnTimeDownEvent mEvent;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSecondsLeft--;
            show();
            if (mSecondsLeft <= 0) {
                if (mEvent != null) {
                    mEvent.clearCart();
                }
            } else {
                postDelayed(this, 1000);
            }
        }
    };

    public TimeView(Context context) {
        super(context);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClearCartEvent(OnTimeDownEvent event) {
        mEvent = event;
    }

    /** Starts (or restarts) the countdown from the given number of seconds. */
    public void setTime(int seconds) {
        removeCallbacks(mTick);
        mSecondsLeft = Math.max(0, seconds);
        show();
        if (mSecondsLeft > 0) {
            postDelayed(mTick, 1000);
        } else if (mEvent != null) {
            mEvent.clearCart();
        }
    }

    private void show() {
        setText(String.format(Locale.CHINA, "%02d:%02d", mSecondsLeft / 60, mSecondsLeft % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mTick);
    }
}
