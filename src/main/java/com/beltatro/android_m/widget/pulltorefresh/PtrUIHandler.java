package com.beltatro.android_m.widget.pulltorefresh;

import com.beltatro.android_m.widget.pulltorefresh.indicator.PtrIndicator;

/**
 * A header (or any view) that follows the pull: it is told when the pull starts, when the refresh
 * begins and ends, and every time the position changes.
 */
public interface PtrUIHandler {

    /** Back at the start position, nothing going on. */
    void onUIReset(PtrFrameLayout frame);

    /** The content has just left the start position. */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
