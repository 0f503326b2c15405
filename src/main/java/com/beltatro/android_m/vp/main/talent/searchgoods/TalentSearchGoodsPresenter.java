/*
 * Loads paged goods lists for the talent goods search screen and hands them to the view. Each load
 * builds a request body with the current page and pageSize, subscribes to the model's observable
 * through RxUtils.applySchedulers, and converts the response into ItemBuyGoodsEntity rows so buy
 * history and keyword results share one row type. A single page counter serves both loads: a
 * refresh resets it to 1 and each successful response advances it, so a load-more after a refresh
 * asks for page 2. Failures tell the view whether a refresh or a load-more failed before passing
 * the error on to the handler.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import com.beltatro.android_m.api.ShopinRequestParams;
import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.entity.FavoritesAndBuysEntity;
import com.beltatro.android_m.entity.ItemBuyGoodsEntity;
import com.beltatro.android_m.entity.SearchProductEntity;
import com.beltatro.android_m.entity.SearchResultEntity;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.mvp.BasePresenter;
import com.beltatro.commonlibrary.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.RequestBody;

import rx.Subscription;

@ActivityScope
public class TalentSearchGoodsPresenter extends BasePresenter<TalentSearchGoodsContract.Model, TalentSearchGoodsContract.View> {

    private final RxErrorHandler mErrorHandler;

    /**
     * Starts at page 1 with 10 items per page; page only advances in onNext, so a failed request
     * leaves it unchanged and the next attempt asks for the same page.
     */
    private int page=1;
    private int pageSize= 10;

    @Inject
    public TalentSearchGoodsPresenter(TalentSearchGoodsContract.Model model, TalentSearchGoodsContract.View rootView,RxErrorHandler handler) {
        super(model, rootView);
        mErrorHandler=handler;
    }
    public void getBuyHistory(final boolean pullToRefresh){
        if (pullToRefresh) page=1;
        // Expects AccountUtils.getUser() to return a user, since its member sid is read directly;
        // the page key here is currentPage, unlike pageNum in the keyword search.
        RequestBody requestBody= ShopinRequestParams.build().add("currentPage",page)
                .add("memberSid", AccountUtils.getUser().getMemberSid())
                .add("pageSize",pageSize)
                .body();

        Subscription subscribe = mModel.getGoodsBuyHistory(requestBody).compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new MyErrorHandler<FavoritesAndBuysEntity>(mErrorHandler) {
                    @Override
                    public void onNext(FavoritesAndBuysEntity entity) {
                        // Counts the page as loaded even when the list is empty or null, so the
                        // next load-more asks for the following page.
                        page++;
                        List<ItemBuyGoodsEntity> mList=new ArrayList<>();
                        // When the entity or its list is null, mList stays empty and the view
                        // still receives an empty page below.
                        if (entity!=null&&entity.list!=null&&mRootView instanceof TalentSearchGoodsContract.View){
                            for (int i = 0; i <entity.list.size() ; i++) {
                                ItemBuyGoodsEntity mGoods=new ItemBuyGoodsEntity();
                                mGoods.goodsName=entity.list.get(i).productName;
                                mGoods.goodsNo=entity.list.get(i).productSid;
                                mGoods.retailPrice=entity.list.get(i).promotionPrice;
                                mGoods.merchantNo=entity.list.get(i).supplySid;
                                mGoods.picUrl=entity.list.get(i).picUrl;
                                mList.add(mGoods);
                            }
                        }
                        mRootView.hideLoading();
                        mRootView.renderBuyHistory(mList,pullToRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The instanceof test is false only when mRootView is null, so no view
                        // callback runs then; the error still reaches the handler through
                        // super.onError.
                        if (mRootView instanceof TalentSearchGoodsContract.View){
                            if(pullToRefresh){
                                mRootView.refreshWrong();
                            }else {
                                mRootView.loadWrong();
                            }
                        }
                        super.onError(e);
                    }
                });
        addSubscrebe(subscribe);

    }

    /**
     * 通过关键字搜索商品
     * @param keyword 关键字
     * @param pullToRefresh 刷新 上拉 下拉
     */
    public void getSearchResultList(String keyword, final boolean pullToRefresh) {
        if (pullToRefresh) page = 1;
        // Example: the first refresh sends pageNum 1 and pageSize 10; after it succeeds page is 2,
        // which the next load-more sends.
        RequestBody requestBody = ShopinRequestParams.build().add("key", keyword).add("pageNum", page)
                .add("pageSize", pageSize)
                .body();
        Subscription subscribe = mModel.getSearchResult(requestBody).compose(RxUtils.applySchedulers(mRootView)).subscribe(new MyErrorHandler<SearchResultEntity>(mErrorHandler) {
            @Override
            public void onError(Throwable e) {
                if (mRootView instanceof TalentSearchGoodsContract.View) {
                    if (pullToRefresh) {
                        mRootView.refreshWrong();
                    } else {
                        mRootView.loadWrong();
                    }
                }
                super.onError(e);
            }

            @Override
            public void onNext(SearchResultEntity result) {
                List<SearchProductEntity> esProducts = result.getEsProducts();
                // page advances before the view check, so a response that arrives with no view
                // still consumes a page.
                page++;
                if (mRootView instanceof TalentSearchGoodsContract.View) {
                    List<ItemBuyGoodsEntity> entityList = new ArrayList<ItemBuyGoodsEntity>();
                    if (esProducts != null) {
                        for (int i = 0; i < esProducts.size(); i++) {
                            ItemBuyGoodsEntity item = new ItemBuyGoodsEntity();
                            item.goodsName = (esProducts.get(i).getProductName());
                            item.picUrl = (esProducts.get(i).getProPictDir());
                            item.proPictName = (esProducts.get(i).getProPictName());
                            // supplySid and productSid are converted with String.valueOf to fit
                            // the row's string fields; proPictName is copied here but not in the
                            // buy history mapping.
                            item.merchantNo = (String.valueOf(esProducts.get(i).getSupplySid()));
                            item.goodsNo = (String.valueOf(esProducts.get(i).getProductSid()));
                            item.retailPrice = (esProducts.get(i).getCuPrice());
                            entityList.add(item);
                        }

                    }
                    // Loading is hidden before rendering so the pull-to-refresh indicator
                    // completes whether the page is empty or not.
                    mRootView.hideLoading();
                    mRootView.renderSearchResultList(entityList, pullToRefresh);
                }
            }
        });
        addSubscrebe(subscribe);
    }
}
