package com.beltatro.commonlibrary.utils.cache;

/**
 * 以字符串为键的缓存
 */
public interface ICache {

    void put(String key, String value);

    /**
     * @return 没有时为 null
     */
    String getAsString(String key);

    /**
     * @return 是否删除了
     */
    boolean remove(String key);
}
