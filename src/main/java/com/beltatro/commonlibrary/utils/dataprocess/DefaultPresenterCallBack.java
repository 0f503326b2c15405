package com.beltatro.commonlibrary.utils.dataprocess;

/**
 * Presenter 把一次请求的结果交回调用方
 */
public interface DefaultPresenterCallBack<T> {

    void loadSuccess(T result);

    void loadFailed(String failedAttention);
}
