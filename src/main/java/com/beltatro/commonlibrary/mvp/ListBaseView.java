package com.beltatro.commonlibrary.mvp;

import java.util.List;

/**
 * 列表页的 View：刷新与加载更多
 */
public interface ListBaseView<T> extends BaseView {

    /**
     * @param isRefresh true 为刷新（替换数据），false 为加载更多（追加数据）
     */
    void renderList(List<T> list, boolean isRefresh);

    /**
     * 刷新失败
     */
    void refreshWrong();

    /**
     * 加载更多失败
     */
    void loadWrong();
}
