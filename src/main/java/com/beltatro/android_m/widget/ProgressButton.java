/*
 * Paints itself entirely in onDraw from two animated values: mShrink for the shape and mSweepStart
 * for the spinner angle, each driven by its own ValueAnimator. animateShape tweens mShrink from
 * wherever it is now. startAnim begins the endless spin only when the shrink ends without being
 * cancelled. stopSpin nulls the spin animator, and onDraw draws the arc only while that animator
 * exists, so pauseAnim, stopAnim and detaching all remove the spinner at once.
 */
package com.beltatro.android_m.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Rounded button that turns into a spinning circle while its job runs: {@link #startAnim()}
 * shrinks it and spins, {@link #pauseAnim()} gives the button back, {@link #stopAnim(OnStopAnim)}
 * gives the button back and then reports the end. It takes no taps while spinning.
 */
public class ProgressButton extends View {

    public interface OnStopAnim {
        void Stop();
    }

    private static final int DURATION = 300;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private String mText = "";
    /** 0 is the full button, 1 the circle. */
    private float mShrink;
    /**
     * Start angle of the spinner arc in degrees, from 0 to 360.
     */
    private float mSweepStart;
    private ValueAnimator mShapeAnimator;
    private ValueAnimator mSpinAnimator;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(0xFFF00033);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mProPaint.setColor(0xFFFFFFFF);
        mProPaint.setStyle(Paint.Style.STROKE);
        mProPaint.setStrokeCap(Paint.Cap.ROUND);
        mProPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
    }

    public void setBgColor(int color) {
        mBgPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    public void setProColor(int color) {
        mProPaint.setColor(color);
        invalidate();
    }

    public void setButtonText(String text) {
        mText = text;
        invalidate();
    }

    public void startAnim() {
        setClickable(false);
        animateShape(1f, new AnimatorListenerAdapter() {
            // Set on cancel because ValueAnimator also calls onAnimationEnd after a cancel.
            // Without it, a shrink cut off by detaching from the window would still start the
            // spinner.
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled) {
                    startSpin();
                }
            }
        });
    }

    public void pauseAnim() {
        // The spinner stops first, so the shape grows back as a plain rounded rect with no arc and
        // no text until mShrink reaches 0.
        stopSpin();
        animateShape(0f, null);
        // Taps come back at once here, while stopAnim waits for the end of the grow animation.
        setClickable(true);
    }

    public void stopAnim(final OnStopAnim onStopAnim) {
        stopSpin();
        animateShape(0f, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setClickable(true);
                if (onStopAnim != null) {
                    onStopAnim.Stop();
                }
            }
        });
    }

    private void animateShape(float to, AnimatorListenerAdapter endListener) {
        // Listeners are removed before cancel so the replaced animation's end callback, such as
        // startSpin or OnStopAnim.Stop, does not fire when a newer call takes over.
        if (mShapeAnimator != null) {
            mShapeAnimator.removeAllListeners();
            mShapeAnimator.cancel();
        }
        // Starting from the current mShrink keeps the shape continuous. For example, pauseAnim at
        // mShrink 0.4 tweens 0.4 to 0 over the full 300 ms.
        mShapeAnimator = ValueAnimator.ofFloat(mShrink, to);
        mShapeAnimator.setDuration(DURATION);
        mShapeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mShrink = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        if (endListener != null) {
            mShapeAnimator.addListener(endListener);
        }
        mShapeAnimator.start();
    }

    private void startSpin() {
        stopSpin();
        mSpinAnimator = ValueAnimator.ofFloat(0f, 360f);
        mSpinAnimator.setDuration(800);
        mSpinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mSpinAnimator.setInterpolator(new LinearInterpolator());
        mSpinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mSweepStart = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mSpinAnimator.start();
    }

    private void stopSpin() {
        if (mSpinAnimator != null) {
            mSpinAnimator.cancel();
            mSpinAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopSpin();
        if (mShapeAnimator != null) {
            // Here only cancel is called and the listeners are kept, so startAnim's listener sees
            // the cancel and skips the spinner.
            mShapeAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The inset grows with mShrink up to half the extra width, so at 1 the rect is height by
        // height and the corner radius turns it into a circle. For example, width 300, height 60
        // and mShrink 0.5 give inset 120 * 0.5 = 60, so the rect runs from 60 to 240.
        float inset = (width - height) / 2f * mShrink;
        // Clamped for a view taller than it is wide, where the formula goes negative.
        if (inset < 0) {
            inset = 0;
        }
        float radius = height / 2f;
        mRect.set(inset, 0, width - inset, height);
        canvas.drawRoundRect(mRect, radius, radius, mBgPaint);
        // Text shows only at the exact full shape; any shrink at all hides it.
        if (mShrink == 0) {
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Subtracting the mean of ascent, which is negative, and descent puts the middle of
            // the glyphs on the view's center line.
            canvas.drawText(mText, width / 2f, height / 2f - (fm.ascent + fm.descent) / 2, mTextPaint);
        } else if (mSpinAnimator != null) {
            // The arc sits a quarter of the height inside the circle. With height 60, radius is 30
            // and pad is 15, so the arc box is 30 by 30 around the center.
            float pad = height / 4f;
            mRect.set(width / 2f - radius + pad, pad, width / 2f + radius - pad, height - pad);
            // A fixed 270-degree arc rotated by mSweepStart, so its 90-degree gap goes round once
            // every 800 ms.
            canvas.drawArc(mRect, mSweepStart, 270, false, mProPaint);
        }
    }
}
