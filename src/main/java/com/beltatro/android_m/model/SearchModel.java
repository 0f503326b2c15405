/*
 * Supplies the search screen's server data: each method returns an RxJava Observable taken from
 * the common service held by the injected ServiceManager. The hot-tag, search, filter and
 * follow-brand calls pass a caller-built RequestBody straight through. The talent-search,
 * brand-info and follow-check calls assemble their own bodies with ShopinRequestParams. Only
 * checkIsFocus can answer without the service, and the class keeps no state beyond the managers
 * given to its constructor.
 */
package com.beltatro.android_m.model;

import android.text.TextUtils;

import com.beltatro.android_m.api.ShopinRequestParams;
import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.entity.BrandInfoEntity;
import com.beltatro.android_m.entity.FocusBrandRespEntity;
import com.beltatro.android_m.entity.IsFocusEntity;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SearchRecordEntity;
import com.beltatro.android_m.entity.SearchResultEntity;
import com.beltatro.android_m.entity.TalentSearchEntity;
import com.beltatro.android_m.utils.MockUtil;
import com.beltatro.android_m.vp.search.SearchContract;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.BaseModel;

import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Observable;

@ActivityScope
public class SearchModel extends BaseModel<ServiceManager,CacheManager> implements SearchContract.Model {
    /**
     * Page-size constant; getTalentSearchResult takes its page size as a parameter instead of
     * reading this value.
     */
    public static final int RESULT_PER_PAGE = 10;

    /**
     * Called by SearchModel_Factory with the providers' instances; the base class keeps them, and
     * the methods below reach the service through mServiceManager.
     */
    @Inject
    public SearchModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<BaseEntity<List<SearchRecordEntity>>> getHotTag(RequestBody requestBody) {
        return mServiceManager.getCommonService().getHotTag(requestBody);
    }

    @Override
    public Observable<BaseEntity<SearchResultEntity>> getSearchResult(RequestBody requestBody) {
        return mServiceManager.getCommonService().getSearchResultList(requestBody);
    }

    @Override
    public Observable<BaseEntity<List<TalentSearchEntity>>> getTalentSearchResult(String keyword, int currPage, int pagesize) {
        // The body carries pageNo, pageSize and keyword exactly as passed, e.g. currPage 2 and
        // pagesize 10 send pageNo=2, pageSize=10, so the caller decides where page counting
        // starts.
        RequestBody body =
                ShopinRequestParams.build()
                        .add("pageNo",currPage)
                        .add("pageSize",pagesize)
                        .add("keyword",keyword)
                        .body();
        return mServiceManager.getCommonService().getTalentSearchResultList(body);
    }

    @Override
    public Observable<BaseEntity<List<SaleAttributeNameVo>>> getFilterData() {
        return mServiceManager.getCommonService().getFilterData();
    }

    @Override
    public Observable<BaseEntity<FocusBrandRespEntity>> focusBrand(RequestBody requestBody) {
        return mServiceManager.getCommonService().focusBrand(requestBody);
    }

    @Override
    public Observable<BaseEntity<BrandInfoEntity>> getBrandInfo(String brandSid) {
        // Only brandSid is sent; the service call's Observable is returned unchanged.
        RequestBody requestBody = ShopinRequestParams.build().add("brandSid", brandSid).body();
        return mServiceManager.getCommonService().getBrandInfo(requestBody);
    }

    @Override
    public Observable<BaseEntity<IsFocusEntity>> checkIsFocus(String memberSid, String brandSid) {
        Observable<BaseEntity<IsFocusEntity>> whatWillReturn;
        // TextUtils.isEmpty is true for both null and "", so in either case no request is made:
        // Observable.just emits the MockUtil result once and completes, giving subscribers the
        // same response type as the network branch.
        if (TextUtils.isEmpty(memberSid)) {
             //游客：返回本地模拟的未关注结果
            whatWillReturn = Observable.just(MockUtil.assembleIsFocus());
        } else {
            RequestBody requestBody = ShopinRequestParams.build().add("brandSid", brandSid).add("memberSid", memberSid).body();
            whatWillReturn =  mServiceManager.getCommonService().checkIsFocus(requestBody);
        }
       return whatWillReturn;
    }
}
