package com.beltatro.android_m.widget.scrollablelayout;

import android.view.View;

/**
 * Knows the inner scrolling view of a {@link ScrollableLayout}, which gets the scroll once the
 * header is gone and gives it back when it is at its top again.
 */
public class ScrollableHelper {

    /** A page that holds the inner scrolling view. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private View mScrollableView;

    public void setCurrentScrollableContainer(View scrollableView) {
        mScrollableView = scrollableView;
    }

    /** Whether the inner view is at its top (true when there is none). */
    public boolean isTop() {
        return mScrollableView == null || !mScrollableView.canScrollVertically(-1);
    }
}
