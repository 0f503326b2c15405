package com.beltatro.commonlibrary.http;

/**
 * 持有 Retrofit 接口的管理类
 */
public interface BaseServiceManager {

    void onDestory();
}
