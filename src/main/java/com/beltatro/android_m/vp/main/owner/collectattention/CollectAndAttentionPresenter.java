/*
 * Loads and changes a user's collected goods and followed brands through the model, and hands each
 * result or failure to the view. The goods list is paged by a shared page counter: a refresh
 * resets it to 1, and each successful goods response advances it by one. Every request is an
 * RxJava subscription built on a MyErrorHandler subscriber that wraps the injected RxErrorHandler.
 * Each subscription is passed to addSubscrebe. The list loaders signal failure through
 * refreshWrong or loadWrong, depending on the pullToRefresh flag. The add/cancel actions show a
 * loading indicator only when the network is up, and report errors as a message.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.entity.BrandAttentionEntity;
import com.beltatro.android_m.entity.GoodsCollectData;
import com.beltatro.android_m.entity.GoodsCollectEntity;
import com.beltatro.android_m.entity.ParaBean;
import com.beltatro.android_m.entity.SupplyGetBean;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.mvp.BasePresenter;
import com.beltatro.commonlibrary.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class CollectAndAttentionPresenter extends BasePresenter<CollectAndAttentionContract.Model,
        CollectAndAttentionContract.View> {

    /**
     * Next goods page to request. For example, a refresh requests page 1 and success sets it to 2;
     * the next load-more then requests page 2 and success sets it to 3.
     */
    private int page = 1;
    /**
     * Cleared whenever a goods refresh succeeds.
     */
    private List<GoodsCollectEntity> GoodsCollectList = new ArrayList<>();
    private List<BrandAttentionEntity> BrandAttentionList = new ArrayList<>();
    private RxErrorHandler mErrorHandler;


    /**
     * The error handler is stored so that every subscriber built below can route its errors
     * through it.
     */
    @Inject
    public CollectAndAttentionPresenter(CollectAndAttentionContract.Model model, CollectAndAttentionContract.View rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;

    }

    public void getGoodsCollectLis(final boolean pullToRefresh) {
        // The reset happens before the request is built, so a refresh always asks the model for
        // page 1 whatever was loaded before.
        if (pullToRefresh) page = 1;

        Subscription subscription = mModel.getGoodsCollectList(page, pullToRefresh)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new MyErrorHandler<GoodsCollectData>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // mRootView is declared as this View type, so the test only fails when it
                        // is null; it keeps the callback from touching a view that is gone.
                        if (mRootView instanceof CollectAndAttentionContract.View) {
                            if (pullToRefresh) {
                                mRootView.refreshWrong();
                            } else {
                                mRootView.loadWrong();
                            }
                        }
                        // The view is told first, then the shared handler gets the error as well.
                        super.onError(e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Hides the loading indicator as the request starts, so a list fetch runs
                        // without a blocking indicator.
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onNext(GoodsCollectData result) {
                        // The counter moves only on success, so a failed load-more retries the
                        // same page next time.
                        page++;
                        if (pullToRefresh) {
                            GoodsCollectList.clear();
                        }
                        if (mRootView instanceof CollectAndAttentionContract.View) {
                            // Only result.list goes to the view, together with the flag that says
                            // whether this was a refresh.
                            mRootView.renderGoodsCollectList(result.list, pullToRefresh);
                        }
                    }
                });
        addSubscrebe(subscription);
    }
    /**
     * 查询收藏商品的供应信息
     */
    public void getGoodsCollectListSupplyId(List<ParaBean> list) {
        // Threads are set explicitly here (work on io, results on the main thread) and the call is
        // bound to the view's lifecycle, instead of using applySchedulers.
        Subscription subscription = mModel.getGoodsCollectListSupplyId(list)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<SupplyGetBean>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(SupplyGetBean result) {
                        if (mRootView instanceof CollectAndAttentionContract.View) {
                            mRootView.renderSupplyList(result);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        mRootView.hideLoading();
                    }
                });
        addSubscrebe(subscription);

    }


    public void getBrandAttentionLis(final boolean pullToRefresh) {
        // Resets the same page counter that the goods list uses, although the brand request below
        // sends no page.
        if (pullToRefresh) page = 1;

        // No page or flag reaches the model, so each call asks for the brand list as a whole.
        Subscription subscription = mModel.getBrandAttentionList()
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new MyErrorHandler<List<BrandAttentionEntity>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        if (mRootView instanceof CollectAndAttentionContract.View) {
                            if (pullToRefresh) {
                                mRootView.refreshWrong();
                            } else {
                                mRootView.loadWrong();
                            }
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<BrandAttentionEntity> result) {
                        if (mRootView instanceof CollectAndAttentionContract.View) {
                            mRootView.renderBrandAttentionList(result,pullToRefresh);
                        }
                    }
                });
        addSubscrebe(subscription);
    }

    /**
     * 品牌收藏 新增或者取消关注
     */
    public void addOrCancelBrandAttention(boolean b, final String sid){
        // The flag b and the brand sid go unchanged to the model, which decides between adding and
        // cancelling.
        Subscription subscription = mModel.addOrCancelBrandAttention(b, sid)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new MyErrorHandler<String>(mErrorHandler) {
                               @Override
                               public void onStart() {
                                   super.onStart();
                                   // The indicator is shown only when AppLike reports a
                                   // connection.
                                   if (AppLike.isNetConn){
                                       mRootView.showLoading();
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // On failure the indicator is hidden, and the exception's
                                   // message is shown.
                                   super.onError(e);
                                   mRootView.hideLoading();
                                   mRootView.showMessage(e.getMessage());
                               }

                               @Override
                               public void onNext(String s) {
                                   mRootView.hideLoading();
                                   // The server's string is ignored; the view gets the sid this
                                   // call was made with, so it can update that brand.
                                   mRootView.renderAddOrCancelBrandAttentionResult(sid);
                               }
                           }
                );
        addSubscrebe(subscription);
    }

    /**
     * 取消商品收藏
     * @param productSid 商品唯一标识
     */
    public void cancelGoodsCollect(final String productSid){
        // Same flow as the brand action: loading while the network is up, a message on error, and
        // the view gets the product id on success.
        Subscription subscription = mModel.cancelGoodsCollect(productSid)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new MyErrorHandler<String>(mErrorHandler) {
                               @Override
                               public void onStart() {
                                   super.onStart();
                                   if (AppLike.isNetConn){
                                       mRootView.showLoading();
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   mRootView.hideLoading();
                                   mRootView.showMessage(e.getMessage());
                               }

                               @Override
                               public void onNext(String s) {
                                   mRootView.hideLoading();
                                   mRootView.renderCancelGoodsCollect(productSid);
                               }
                           }
                );
        addSubscrebe(subscription);
    }

}
