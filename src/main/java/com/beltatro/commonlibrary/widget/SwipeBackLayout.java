/*
 * Wraps an activity's window content so that a drag starting at the left edge slides it right, and
 * finishes the activity once the slide settles fully off screen. ViewDragHelper gets touch events
 * only while canSwipe holds. The callback limits capture to the moved content view, clamps the
 * drag, picks where to settle on release, and finishes the activity when settling stops.
 * computeScroll drives the settle animation frame by frame. attachToActivity must run first, since
 * mContentView stays null until then and canSwipe stays false.
 */
package com.beltatro.commonlibrary.widget;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beltatro.commonlibrary.core.BaseActivity;

/**
 * 侧滑返回：从屏幕左边缘向右拖动页面内容，松手时超过三分之一宽度（或向右快速滑动）即关闭 Activity。
 * 只在 setEnableGesture(true) 且 Activity 的 swipeBackPriority() 为 true 时生效。
 */
public class SwipeBackLayout extends FrameLayout {

    private final BaseActivity mActivity;
    private final ViewDragHelper mDragHelper;
    private View mContentView;
    private boolean mEnableGesture = true;

    public SwipeBackLayout(BaseActivity activity) {
        super(activity);
        this.mActivity = activity;
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        // Lets isEdgeTouched report touches that begin at the left edge, which tryCaptureView
        // relies on.
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * 把窗口 DecorView 的内容移进本布局
     */
    public void attachToActivity() {
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // A view can have only one parent, so the content is removed from the decor before it is
        // added here. This layout then takes its place as a decor child.
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        this.mEnableGesture = enable;
    }

    private boolean canSwipe() {
        return mEnableGesture && mContentView != null && mActivity.swipeBackPriority();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSwipe()) {
            return super.onInterceptTouchEvent(ev);
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canSwipe()) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the remaining events of the gesture coming to this view.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each call moves the view one animation step, and redrawing is requested until settling
        // ends.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mContentView && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A positive range lets the helper pass its slop check and intercept drags that start
            // over clickable children.
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // For example, with width 1080, a left of -20 becomes 0 and 1200 becomes 1080.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            // With width 1080, width / 3 is 360. Released at left 400 with no velocity, the view
            // settles at 1080; at left 300 it returns to 0. Any rightward velocity settles it at
            // 1080, even from left 10.
            int finalLeft = (xvel > 0 || releasedChild.getLeft() > width / 3) ? width : 0;
            mDragHelper.settleCapturedViewAt(finalLeft, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // A width of 0 means the view was never laid out. The isFinishing check stops a second
            // finish. Passing 0, 0 drops the exit animation, since the content has already slid
            // away.
            if (state == ViewDragHelper.STATE_IDLE && mContentView.getWidth() > 0
                    && mContentView.getLeft() >= mContentView.getWidth() && !mActivity.isFinishing()) {
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }
    }
}
