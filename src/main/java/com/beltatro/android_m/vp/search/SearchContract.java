/*
 * Defines how the search presenter, model and screens talk to each other. Model returns RxJava
 * Observables of BaseEntity-wrapped responses for hot tags, product search, brand info, brand
 * follow status and following, talent search, and filter attributes. View only renders hot tags.
 * ResultView adds product and talent result lists plus load and refresh failure callbacks, and
 * FilterView adds filter attributes, brand info and follow state.
 */
package com.beltatro.android_m.vp.search;

import com.beltatro.android_m.entity.BrandInfoEntity;
import com.beltatro.android_m.entity.FocusBrandRespEntity;
import com.beltatro.android_m.entity.IsFocusEntity;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SearchProductEntity;
import com.beltatro.android_m.entity.SearchRecordEntity;
import com.beltatro.android_m.entity.SearchResultEntity;
import com.beltatro.android_m.entity.TalentSearchEntity;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.BaseView;
import com.beltatro.commonlibrary.mvp.IModel;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface SearchContract {

    interface Model extends IModel {
        /**
         * Callers build the request body, so the model does not define the query format.
         */
        Observable<BaseEntity<List<SearchRecordEntity>>> getHotTag(RequestBody body);

        Observable<BaseEntity<SearchResultEntity>> getSearchResult(RequestBody requestBody);

        Observable<BaseEntity<BrandInfoEntity>> getBrandInfo(String brandId);

        /**
         * Both brand and user ids are passed, and the result comes back as an IsFocusEntity.
         * FilterView.renderFocus takes a plain boolean, so the caller unwraps it.
         */
        Observable<BaseEntity<IsFocusEntity>> checkIsFocus(String brandId, String userId);

        Observable<BaseEntity<FocusBrandRespEntity>> focusBrand(RequestBody body);

        /**
         * pageIndex and pageSize are passed through as given. Paging starts and limits are set by
         * the caller.
         */
        Observable<BaseEntity<List<TalentSearchEntity>>> getTalentSearchResult(String keyword, int pageIndex, int pageSize);

        Observable<BaseEntity<List<SaleAttributeNameVo>>> getFilterData();
    }

    interface View extends BaseView {
        void renderHotTag(List<SearchRecordEntity> hotTagList);
    }

    interface ResultView extends View {
        /**
         * Results arrive as SearchProductEntity items, not the SearchResultEntity that
         * getSearchResult returns, so the caller extracts the list first.
         */
        void renderList(List<SearchProductEntity> productList, boolean isRefresh);
        /**
         * Called when a load fails. refreshWrong below covers a failed refresh.
         */
        void loadWrong();
        void refreshWrong();//搜索结果刷新
        void renderTalentSearchResult(List<TalentSearchEntity> talentSearchEntityList,boolean isRefresh);//达人搜索结果
    }

    interface FilterView extends View {

        void renderFilter(List<SaleAttributeNameVo> list);

        void renderBrand(BrandInfoEntity content);

        void renderFocus(boolean isFocus);
    }
}
