// Stand-in for SmartRefreshLayout's RefreshLayout interface.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the running load-more, so the next one can start. */
    RefreshLayout finishLoadMore();
}
