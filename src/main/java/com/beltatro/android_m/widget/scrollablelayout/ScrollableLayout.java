/*
 * Lets a header child scroll out of view before the content below it scrolls, by scrolling this
 * layout itself between 0 and the header's measured height. onMeasure makes the layout taller by
 * that height so the other children fill the visible area once the header is gone.
 * dispatchTouchEvent watches each gesture: once it is a vertical drag, moves the layout can absorb
 * scroll it and the children get one ACTION_CANCEL; when it can absorb no more, the children get a
 * new ACTION_DOWN and the rest of the gesture. The helper's isTop gates scrolling the header back
 * down.
 */
package com.beltatro.android_m.widget.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child is a header that scrolls away before the inner scrolling view
 * (see {@link #getHelper()}) starts to scroll, and comes back once that view is at its top again.
 * The children below the header together get the full height of the layout.
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper mHelper = new ScrollableHelper();
    private final int mTouchSlop;
    /**
     * Header height and so the largest scroll offset; stays 0 without children.
     */
    private int mMaxY;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mVerticalDrag;
    /**
     * True from the cancel sent to the children until they are given a new down; while set, the
     * layout owns the gesture.
     */
    private boolean mCancelSent;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            // An unspecified height lets the header take its natural height.
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            mMaxY = header.getMeasuredHeight();
        }
        // Exact height is the given size plus the header: an 800 px area with a 200 px header
        // measures 1000, so after scrolling 200 the children below fill the 800.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + mMaxY, MeasureSpec.EXACTLY));
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, including those below, is clamped to 0..mMaxY.
        super.scrollTo(x, Math.max(0, Math.min(mMaxY, y)));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = mLastY = ev.getY();
                mVerticalDrag = false;
                mCancelSent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive dy means the finger moved up, so scrollY should grow and the header
                // move away.
                float dy = mLastY - ev.getY();
                mLastY = ev.getY();
                if (!mVerticalDrag) {
                    float distance = Math.abs(ev.getY() - mDownY);
                    // Decided once per gesture: the move from the down point must pass the touch
                    // slop and be more vertical than horizontal; until then events pass straight
                    // through.
                    mVerticalDrag = distance > mTouchSlop && distance > Math.abs(ev.getX() - mDownX);
                }
                if (!mVerticalDrag) {
                    break;
                }
                // Upward moves scroll the layout until the header is hidden; downward moves do so
                // only while the header is partly hidden and the inner view is at its top.
                boolean scrollSelf = (dy > 0 && getScrollY() < mMaxY) || (dy < 0 && getScrollY() > 0 && mHelper.isTop());
                if (scrollSelf) {
                    // Fractions are dropped: scrollY 50 and dy 3.7 give 53.
                    scrollTo(0, (int) (getScrollY() + dy));
                    if (!mCancelSent) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        // Children get one cancel so they stop their own handling of this gesture.
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        mCancelSent = true;
                    }
                    // Returning without dispatching keeps this move from the children.
                    return true;
                }
                if (mCancelSent) {
                    // The inner view takes over the rest of the gesture.
                    MotionEvent down = MotionEvent.obtain(ev);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    // A fresh down at the current point lets the children start handling the
                    // gesture from here.
                    super.dispatchTouchEvent(down);
                    down.recycle();
                    mCancelSent = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The children were already cancelled, so the gesture's end is swallowed.
                if (mCancelSent) {
                    mCancelSent = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
