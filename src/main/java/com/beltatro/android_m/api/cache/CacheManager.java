/*
 * Holds the one CommonCache that gets injected and hands it out through getCommonCache. Because
 * the class is a @Singleton, every injection point in its Dagger component shares the same cache,
 * and onDestory does nothing.
 */
package com.beltatro.android_m.api.cache;

import com.beltatro.commonlibrary.http.BaseCacheManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CacheManager implements BaseCacheManager {

    private CommonCache mCommonCache;

    @Inject
    public CacheManager(CommonCache commonCache) {
        mCommonCache = commonCache;
    }

    public CommonCache getCommonCache(){
        return this.mCommonCache;
    }

    @Override
    public void onDestory() {

    }
}
