/*
 * Slides a surface child over a drag view pinned to one edge, using ViewDragHelper for finger
 * drags and animated settles. addDrag sets the edge and drag view; the drag distance is the drag
 * view's measured width for Left and Right, height for Top and Bottom, and the surface is clamped
 * between 0 and that distance on the edge's side. On release the surface settles open if it moved
 * past half the distance, else closed. open and close share one private method that settles,
 * smooth-slides or offsets directly, and mOpen keeps onLayout and the tap-to-close check in line
 * with the latest request.
 */
package com.beltatro.android_m.widget.swiplayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A surface (the last child that is not a drag view) lying over a drag view added with
 * {@link #addDrag(DragEdge, View)}. Dragging the surface away from that edge uncovers the drag
 * view ("open"); dragging it back covers it ("close").
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Left, Top, Right, Bottom
    }

    private final ViewDragHelper mDragHelper;
    private final int mTouchSlop;
    /**
     * Null until addDrag, which makes edgeEnabled false and blocks every drag.
     */
    private DragEdge mEdge;
    private View mDragView;
    private boolean mLeftSwipeEnabled = true;
    private boolean mRightSwipeEnabled = true;
    private boolean mClickToClose;
    /**
     * Target state, set when a move starts, not when it ends.
     */
    private boolean mOpen;
    private float mDownX;
    private float mDownY;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the surface can be captured; the drag view never moves.
                return child == getSurfaceView() && edgeEnabled();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                if (mEdge == DragEdge.Left) {
                    // For Left the surface moves right from 0 up to the drag width: width 240 with
                    // the finger asking for 300 gives 240.
                    return Math.max(0, Math.min(dragDistance(), left));
                } else if (mEdge == DragEdge.Right) {
                    // Right mirrors Left: left runs from 0 down to minus the drag width.
                    return Math.max(-dragDistance(), Math.min(0, left));
                }
                // For Top and Bottom horizontal movement is blocked.
                return 0;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                if (mEdge == DragEdge.Top) {
                    return Math.max(0, Math.min(dragDistance(), top));
                } else if (mEdge == DragEdge.Bottom) {
                    return Math.max(-dragDistance(), Math.min(0, top));
                }
                return 0;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // ViewDragHelper uses this range to accept a drag on the axis; it is zero on the
                // axis the edge does not use.
                return mEdge == DragEdge.Left || mEdge == DragEdge.Right ? dragDistance() : 0;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return mEdge == DragEdge.Top || mEdge == DragEdge.Bottom ? dragDistance() : 0;
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Distance from the closed position on the edge's axis; drag width 240 released at
                // left -130 gives 130, over 120, so it opens.
                int moved = Math.abs(mEdge == DragEdge.Top || mEdge == DragEdge.Bottom
                        ? releasedChild.getTop() : releasedChild.getLeft());
                // fromDrag makes open use settleCapturedViewAt, which works only while a view is
                // captured, as during this release.
                open(moved > dragDistance() / 2, true, mEdge, true);
            }
        });
    }

    /** The view uncovered from edge; only one edge is used at a time. */
    public void addDrag(DragEdge edge, View dragView) {
        mEdge = edge;
        mDragView = dragView;
        requestLayout();
    }

    public void setLeftSwipeEnabled(boolean enabled) {
        mLeftSwipeEnabled = enabled;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        mRightSwipeEnabled = enabled;
    }

    /** true: a tap on the open surface closes it. */
    public void setClickToClose(boolean clickToClose) {
        mClickToClose = clickToClose;
    }

    /**
     * Uncovers the drag view of edge. notify is accepted for callers that pass it; this layout has
     * no listeners to tell.
     */
    public void open(boolean smooth, boolean notify, DragEdge edge) {
        // Requests for an edge other than the one set by addDrag are ignored.
        if (edge == mEdge) {
            open(true, smooth, edge, false);
        }
    }

    public void close(boolean smooth) {
        open(false, smooth, mEdge, false);
    }

    private void open(boolean open, boolean smooth, DragEdge edge, boolean fromDrag) {
        View surface = getSurfaceView();
        // mOpen changes before the null check, so a later layout still places the surface as
        // asked.
        mOpen = open;
        if (surface == null || edge == null) {
            return;
        }
        int left = 0;
        int top = 0;
        // Closed is (0, 0) for every edge.
        if (open) {
            switch (edge) {
                case Left:
                    left = dragDistance();
                    break;
                case Right:
                    left = -dragDistance();
                    break;
                case Top:
                    top = dragDistance();
                    break;
                // Bottom is the case left for default, so the surface moves up.
                default:
                    top = -dragDistance();
                    break;
            }
        }
        if (fromDrag) {
            mDragHelper.settleCapturedViewAt(left, top);
            // The settle goes on in computeScroll.
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (smooth) {
            mDragHelper.smoothSlideViewTo(surface, left, top);
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // Without animation the surface is moved by the difference, landing at the target at
            // once.
            surface.offsetLeftAndRight(left - surface.getLeft());
            surface.offsetTopAndBottom(top - surface.getTop());
        }
    }

    private boolean edgeEnabled() {
        if (mEdge == DragEdge.Left) {
            return mLeftSwipeEnabled;
        }
        if (mEdge == DragEdge.Right) {
            return mRightSwipeEnabled;
        }
        // Top and Bottom have no switch; they count as enabled whenever an edge is set.
        return mEdge != null;
    }

    private View getSurfaceView() {
        // Searching from the last child picks the topmost child that is not the drag view, the one
        // drawn over it.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != mDragView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private int dragDistance() {
        if (mDragView == null) {
            return 0;
        }
        // Measured sizes, so the distance is 0 before the first measure.
        return mEdge == DragEdge.Top || mEdge == DragEdge.Bottom ? mDragView.getMeasuredHeight() : mDragView.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (mDragView != null) {
            int w = mDragView.getMeasuredWidth();
            int h = mDragView.getMeasuredHeight();
            // The drag view sits against its edge: right- or bottom-aligned for Right or Bottom,
            // otherwise at the top-left corner.
            int l = mEdge == DragEdge.Right ? width - w : 0;
            int t = mEdge == DragEdge.Bottom ? height - h : 0;
            mDragView.layout(l, t, l + w, t + h);
        }
        View surface = getSurfaceView();
        if (surface != null) {
            int l = 0;
            int t = 0;
            // An open surface is laid out at its open offset, so a new layout pass does not snap
            // it shut.
            if (mOpen && mEdge != null) {
                l = mEdge == DragEdge.Left ? dragDistance() : mEdge == DragEdge.Right ? -dragDistance() : 0;
                t = mEdge == DragEdge.Top ? dragDistance() : mEdge == DragEdge.Bottom ? -dragDistance() : 0;
            }
            surface.layout(l, t, l + surface.getMeasuredWidth(), t + surface.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the edge disabled, touches reach the children as in a plain FrameLayout.
        return edgeEnabled() && mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!edgeEnabled()) {
            return super.onTouchEvent(ev);
        }
        mDragHelper.processTouchEvent(ev);
        // Consuming every event lets the helper see the whole gesture.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mClickToClose && mOpen
                && Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) < mTouchSlop) {
            // Reached only for a tap: an ACTION_UP while open with click-to-close set, less than
            // the touch slop from the down point.
            View surface = getSurfaceView();
            // The tap must land inside the surface; taps on the uncovered drag view leave it open.
            if (surface != null && ev.getX() >= surface.getLeft() && ev.getX() < surface.getRight()
                    && ev.getY() >= surface.getTop() && ev.getY() < surface.getBottom()) {
                close(true);
            }
        }
        // The event is still dispatched, so children also see the tap.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Drives the animations started by settleCapturedViewAt and smoothSlideViewTo, posting
        // another frame until they finish.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
