package com.beltatro.android_m.widget.pulltorefresh.indicator;

/**
 * Position of the content while it is pulled: 0 is the start position, positive is pulled down.
 */
public class PtrIndicator {

    private int mCurrentPos;
    private int mLastPos;
    private int mHeaderHeight;
    private float mRatioOfHeaderToRefresh = 1.2f;

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public int getLastPosY() {
        return mLastPos;
    }

    public void setCurrentPos(int current) {
        mLastPos = mCurrentPos;
        mCurrentPos = current;
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
    }

    /** How far the content must be pulled before a release starts the refresh. */
    public int getOffsetToRefresh() {
        return (int) (mHeaderHeight * mRatioOfHeaderToRefresh);
    }

    public boolean isOverOffsetToRefresh() {
        return mCurrentPos >= getOffsetToRefresh();
    }

    public boolean isInStartPosition() {
        return mCurrentPos == 0;
    }
}
