/*
 * Places the content child at the layout's full width and the menu children one after another past
 * its right edge. The menu is revealed by scrolling the layout itself between 0 and the sum of the
 * menu widths. A gesture is intercepted only after it moves past the touch slop and more sideways
 * than up or down. onTouchEvent then follows the finger, and on release settle animates to the
 * nearer end. mExpanded holds the target state: onLayout re-applies it, and the listener hears of
 * it only when it changes.
 */
package com.beltatro.android_m.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Row whose first child is the content and whose other children form a menu hidden to its right;
 * swiping left uncovers the menu ("expanded"), swiping right covers it again.
 */
public class SwipeMenuLayout extends ViewGroup {

    public interface SwipeIsExpandListener {
        void isExpand(boolean isExpand);
    }

    /**
     * Minimum finger travel, in pixels, before a move counts as a swipe.
     */
    private final int mTouchSlop;
    private SwipeIsExpandListener mListener;
    private boolean mExpanded;
    private float mDownX;
    private float mDownY;
    /**
     * Position used for the step-by-step scroll; mDownX stays at the touch-down point for the slop
     * test.
     */
    private float mLastX;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeIsExpandListener(SwipeIsExpandListener listener) {
        mListener = listener;
    }

    /** Shows the menu at once. */
    public void expand() {
        // Cancels any settle animation so it cannot scroll back over this jump.
        stopAnimation();
        scrollTo(menuWidth(), 0);
        setExpanded(true);
        if (menuWidth() == 0) {
            // Not measured yet: open once the menu has a width.
            post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because close may have run before this posted task.
                    if (mExpanded) {
                        scrollTo(menuWidth(), 0);
                    }
                }
            });
        }
    }

    /** Hides the menu at once. */
    public void close() {
        stopAnimation();
        scrollTo(0, 0);
        setExpanded(false);
    }

    private void setExpanded(boolean expanded) {
        // The listener fires only on a real change, so calling expand or settle again for the same
        // state stays silent.
        if (mExpanded != expanded) {
            mExpanded = expanded;
            if (mListener != null) {
                mListener.isExpand(expanded);
            }
        }
    }

    private int menuWidth() {
        int width = 0;
        // Children from index 1 on form the menu; index 0 is the content.
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        // Under UNSPECIFIED the spec's size means nothing, so the content's own width is used
        // instead.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? content.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        // Row height comes from the content alone, and the menu children are forced to it below.
        int height = content.getMeasuredHeight();
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each menu item is measured first by its own params, capped at the row width. If its
            // height came out different, it is measured again at exactly the row height, keeping
            // its width.
            measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), menuHeightSpec);
            if (child.getMeasuredHeight() != height) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY), menuHeightSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content takes the full width, so the menu starts just past the right edge. For
            // example, width 360 with menus of 80 and 100 gives content 0 to 360, menus 360 to 440
            // and 440 to 540, and menuWidth 180.
            int width = i == 0 ? r - l : child.getMeasuredWidth();
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
        // Re-applies the scroll after each layout, since menu widths may have changed and an
        // expanded row must stay fully open.
        scrollTo(mExpanded ? menuWidth() : 0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                // Sideways travel must both pass the slop and be larger than vertical travel, so
                // vertical drags go on to the parent.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    // Resets mLastX to the point of capture so the first scroll step leaves out
                    // the slop distance.
                    mLastX = ev.getX();
                    // Stops ancestors from intercepting the rest of this gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                // Claims the gesture when no child took the down event, so the later moves reach
                // this method.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left lowers x and raises the scroll, uncovering the menu; the
                // result is clamped to 0 through menuWidth.
                int to = (int) (getScrollX() + mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), to)), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // The menu opens past half its width and closes otherwise. For example, with
                // menuWidth 180 a scrollX of 100 is more than 90, so it expands.
                settle(getScrollX() > menuWidth() / 2);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void settle(final boolean expand) {
        stopAnimation();
        mAnimator = ValueAnimator.ofInt(getScrollX(), expand ? menuWidth() : 0);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        mAnimator.start();
        // The state and the listener are updated as the animation starts, not when it ends.
        setExpanded(expand);
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
