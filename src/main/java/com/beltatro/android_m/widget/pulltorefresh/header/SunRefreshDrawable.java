/*
 * Paints a pull-to-refresh header scene: a sky rectangle over the part of the bounds the pull has
 * uncovered, and a sun whose height, size and ray angle follow the pull fraction. The header's
 * owner feeds position changes through offsetTopAndBottom, which add up in mTop, and the fraction
 * through setPercent. start and stop run an endless one-second animator whose angle is added to
 * the ray rotation. Each change invalidates both the drawable and the parent view so a new frame
 * is drawn.
 */
package com.beltatro.android_m.widget.pulltorefresh.header;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A sky band with a sun that rises as the header is pulled and turns its rays while refreshing.
 * Only the bottom part of the header that the pull has revealed is painted.
 */
public class SunRefreshDrawable extends BaseRefreshDrawable {

    private static final int SKY_COLOR = 0xFF99D4F5;
    private static final int SUN_COLOR = 0xFFFFC107;
    private static final int RAYS = 8;

    private final View mParent;
    private final int mTotalDragDistance;
    private final int mScreenWidth;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mSunRadius;
    private final ValueAnimator mAnimator;

    /**
     * Sum of every offset passed in, i.e. how many pixels of the header the pull shows; draw
     * clamps it to the bounds height.
     */
    private int mTop;
    private float mPercent;
    private float mRotate;

    public SunRefreshDrawable(Context context, View parent, int totalDragDistance, int screenWidth) {
        mParent = parent;
        mTotalDragDistance = totalDragDistance;
        mScreenWidth = screenWidth;
        // 12dp in pixels, e.g. 36 px at density 3.
        mSunRadius = 12 * context.getResources().getDisplayMetrics().density;
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mAnimator = ValueAnimator.ofFloat(0f, 360f);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Goes from 0 to 360 once a second; draw adds it to the pull-based ray angle.
                mRotate = (Float) animation.getAnimatedValue();
                redraw();
            }
        });
    }

    private void redraw() {
        invalidateSelf();
        // The parent view is invalidated as well, so the view showing this drawable redraws
        // whatever callback the drawable has.
        mParent.invalidate();
    }

    @Override
    public void setPercent(float percent, boolean invalidate) {
        mPercent = percent;
        if (invalidate) {
            redraw();
        }
    }

    @Override
    public void offsetTopAndBottom(int offset) {
        mTop += offset;
        redraw();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Falls back to the screen width while the bounds have no width yet.
        int width = bounds.width() > 0 ? bounds.width() : mScreenWidth;
        // Revealed height is mTop clamped to 0..bounds height: mTop 150 with height 100 gives 100,
        // and a zero or negative mTop draws nothing.
        int visible = Math.max(0, Math.min(mTop, bounds.height()));
        if (visible == 0) {
            return;
        }
        // The sky grows upward from the bottom edge of the bounds, matching the part the pull
        // uncovers.
        int skyTop = bounds.bottom - visible;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(SKY_COLOR);
        canvas.drawRect(bounds.left, skyTop, bounds.left + width, bounds.bottom, mPaint);

        // The sun climbs from the bottom edge to the middle of the revealed band.
        float rise = Math.min(mPercent, 1f);
        float cx = bounds.left + width * 0.3f;
        // rise 0 puts the centre one radius above the bottom, rise 1 at half the revealed band;
        // e.g. visible 120, radius 36, rise 0.5 gives cy = bottom - 36 - 24 * 0.5 = bottom - 48.
        float cy = bounds.bottom - mSunRadius - (visible / 2f - mSunRadius) * rise;
        mPaint.setColor(SUN_COLOR);
        // Radius grows from 60% to full size as rise goes from 0 to 1.
        canvas.drawCircle(cx, cy, mSunRadius * (0.6f + 0.4f * rise), mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mSunRadius / 4);
        canvas.save();
        // Rays turn 90 degrees over a full pull on top of the animator angle; unlike rise,
        // mPercent is not capped, so over-pulling keeps turning them.
        canvas.rotate(mRotate + 90 * mPercent, cx, cy);
        for (int i = 0; i < RAYS; i++) {
            // Each ray is a short stroke outside the disc, from 1.3 to 1.8 radii from the centre,
            // drawn 45 degrees apart for 8 rays.
            canvas.drawLine(cx, cy - mSunRadius * 1.3f, cx, cy - mSunRadius * 1.8f, mPaint);
            canvas.rotate(360f / RAYS, cx, cy);
        }
        canvas.restore();
    }

    @Override
    public void start() {
        mAnimator.start();
    }

    @Override
    public void stop() {
        mAnimator.cancel();
        // Resetting the angle lets the rays return to the pull-based angle alone.
        mRotate = 0;
        redraw();
    }

    @Override
    public boolean isRunning() {
        return mAnimator.isRunning();
    }

    /** As a background it asks for the trigger distance as its height. */
    @Override
    public int getIntrinsicHeight() {
        return mTotalDragDistance;
    }
}
