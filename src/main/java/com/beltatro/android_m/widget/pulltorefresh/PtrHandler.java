package com.beltatro.android_m.widget.pulltorefresh;

import android.view.View;

public interface PtrHandler {

    /**
     * Asked when the user pulls down: true lets the pull start.
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /**
     * The pull was released past the refresh offset. Call {@link PtrFrameLayout#refreshComplete()}
     * when the data is there.
     */
    void onRefreshBegin(PtrFrameLayout frame);
}
