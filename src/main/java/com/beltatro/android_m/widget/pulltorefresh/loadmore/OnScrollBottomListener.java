package com.beltatro.android_m.widget.pulltorefresh.loadmore;

/**
 * Told when a scrolling list has come to rest at its bottom.
 */
public interface OnScrollBottomListener {
    void onScorllBootom();
}
