/*
 * Backs goods search within the community post flow with two pass-through calls on the injected
 * ServiceManager. Search results come from the common service's getSearchResultList, the same call
 * SearchModel uses. Purchase and favourite history comes from the talent service's getHadPros.
 * Callers build every RequestBody.
 */
package com.beltatro.android_m.model;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.entity.FavoritesAndBuysEntity;
import com.beltatro.android_m.entity.SearchResultEntity;
import com.beltatro.android_m.vp.main.talent.searchgoods.TalentSearchGoodsContract;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.BaseModel;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Observable;

@ActivityScope
public class TalentSearchGoodsModel extends BaseModel<ServiceManager, CacheManager> implements TalentSearchGoodsContract.Model {

    /**
     * Called by TalentSearchGoodsModel_Factory; the base class keeps both managers for the methods
     * below.
     */
    @Inject
    public TalentSearchGoodsModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }


    @Override
    public Observable<BaseEntity<SearchResultEntity>> getSearchResult(RequestBody requestBody) {
        return mServiceManager.getCommonService().getSearchResultList(requestBody);
    }

    @Override
    public Observable<BaseEntity<FavoritesAndBuysEntity>> getGoodsBuyHistory(RequestBody requestBody) {
        return mServiceManager.getTalentService().getHadPros(requestBody);
    }

}
