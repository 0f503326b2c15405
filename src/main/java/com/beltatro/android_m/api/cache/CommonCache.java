/*
 * Declares RxCache providers. Each method takes the network Observable as its data loader and
 * returns a Reply wrapping the data, which RxCache serves from its cache until the @LifeCache
 * duration lapses. getUsers also takes a DynamicKey, so each key keeps its own entry, and an
 * EvictProvider, which lets the caller force a reload before the two minutes are up.
 */
package com.beltatro.android_m.api.cache;

import com.beltatro.android_m.entity.Mall;
import com.beltatro.android_m.entity.User;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.districtpicker.WrapAddressApiEntity;

import io.rx_cache.DynamicKey;
import io.rx_cache.EvictProvider;
import io.rx_cache.LifeCache;
import io.rx_cache.Reply;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * RxCache统一使用接口，及数据保存方式（缓存时长）
 **/
public interface CommonCache {
    /**
     * The shop list is kept for one day and takes no key. Every caller therefore shares one cached
     * entry until it expires.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Observable<Reply<BaseEntity<List<Mall>>>> getShopInfo(Observable<BaseEntity<List<Mall>>> shopList);

    //缓存一天
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Observable<Reply<WrapAddressApiEntity>> getAddress(Observable<WrapAddressApiEntity> wrapAddressApiEntityObservable);
    //实例缓存时间
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES)
    Observable<Reply<List<User>>> getUsers(Observable<List<User>> users, DynamicKey idLastUserQueried,
                                           EvictProvider evictProvider);
}
