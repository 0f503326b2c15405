/*
 * Contract for cache holders; BaseModel calls onDestory on them during teardown.
 */
package com.beltatro.commonlibrary.http;

/**
 * 持有缓存接口的管理类
 */
public interface BaseCacheManager {

    void onDestory();
}
