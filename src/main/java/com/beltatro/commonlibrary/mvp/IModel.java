package com.beltatro.commonlibrary.mvp;

/**
 * 所有 Model 的接口
 */
public interface IModel {

    /**
     * 页面销毁时由 Presenter 调用
     */
    void onDestory();
}
