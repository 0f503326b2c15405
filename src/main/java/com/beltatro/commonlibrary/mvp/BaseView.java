/*
 * Contract that presenters use for loading state, messages and a liveness check.
 */
package com.beltatro.commonlibrary.mvp;

/**
 * 所有 View 的接口
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    /**
     * 页面是否还在（未销毁）
     */
    boolean isActive();
}
