/*
 * Pairs the View callbacks that the goods-search fragments implement with the Model calls that
 * fetch purchase history and search results. Both Model calls take an OkHttp RequestBody and
 * return Observables of BaseEntity wrappers.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import com.beltatro.android_m.entity.FavoritesAndBuysEntity;
import com.beltatro.android_m.entity.ItemBuyGoodsEntity;
import com.beltatro.android_m.entity.SearchResultEntity;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.BaseView;
import com.beltatro.commonlibrary.mvp.IModel;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface TalentSearchGoodsContract {

  interface View extends BaseView {
    void refreshWrong();

    void loadWrong();

    /**
     * In GoodsBuyHistoryFragment, true replaces the list and false appends a further page.
     */
    void renderBuyHistory(List<ItemBuyGoodsEntity> entity, boolean refresh);

    void renderSearchResultList(List<ItemBuyGoodsEntity> esProducts, boolean b);
  }

  interface Model extends IModel {
    Observable<BaseEntity<FavoritesAndBuysEntity>> getGoodsBuyHistory(RequestBody request);

    Observable<BaseEntity<SearchResultEntity>> getSearchResult(RequestBody request);
  }
}
