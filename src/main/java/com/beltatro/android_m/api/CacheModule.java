/*
 * Provides two singletons to Dagger: a CommonCache proxy that RxCache builds from the CommonCache
 * interface, and the ACache key-value store for the application context.
 */
package com.beltatro.android_m.api;

import com.beltatro.android_m.api.cache.CommonCache;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.commonlibrary.utils.cache.ACache;
import com.beltatro.commonlibrary.utils.cache.ICache;

import dagger.Module;
import dagger.Provides;

import io.rx_cache.internal.RxCache;

import javax.inject.Singleton;

/**
 * 缓存：RxCache 接口与本地键值缓存
 */
@Module
public class CacheModule {

    @Singleton
    @Provides
    CommonCache provideCommonService(RxCache rxCache) {
        return rxCache.using(CommonCache.class);
    }

    /**
     * 与 AccountUtils.clearUserInfo 用的是同一个 ACache
     */
    @Singleton
    @Provides
    ICache provideCache() {
        return ACache.get(AppLike.getContext());
    }
}
