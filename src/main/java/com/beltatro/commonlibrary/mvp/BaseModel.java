/*
 * Base model that holds a service manager and a cache manager and releases both in onDestory,
 * which BasePresenter.onDestroy calls. Either one may be null, in which case it is skipped.
 */
package com.beltatro.commonlibrary.mvp;

import com.beltatro.commonlibrary.http.BaseCacheManager;
import com.beltatro.commonlibrary.http.BaseServiceManager;

/**
 * Model 的基类，持有网络接口与缓存接口的管理类
 */
public class BaseModel<S extends BaseServiceManager, C extends BaseCacheManager> implements IModel {

    protected S mServiceManager;
    protected C mCacheManager;

    public BaseModel(S serviceManager, C cacheManager) {
        this.mServiceManager = serviceManager;
        this.mCacheManager = cacheManager;
    }

    @Override
    public void onDestory() {
        if (mServiceManager != null) {
            mServiceManager.onDestory();
        }
        if (mCacheManager != null) {
            mCacheManager.onDestory();
        }
    }
}
