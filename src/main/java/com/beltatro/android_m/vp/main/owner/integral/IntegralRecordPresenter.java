/*
 * Loads points records and pushes them to the contract view. getListResults resets the page
 * counter on refresh and emits the list built by MockUtil.assembleIntegralData through
 * RxUtils.applySchedulers. It reports success through renderList, or failure through refreshWrong
 * or loadWrong, chosen by the pullToRefresh flag. page and results change only in onNext.
 */
package com.beltatro.android_m.vp.main.owner.integral;

import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.entity.IntegralRecordEntity;
import com.beltatro.android_m.utils.MockUtil;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.BasePresenter;
import com.beltatro.commonlibrary.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import rx.Observable;
import rx.Subscriber;

public class IntegralRecordPresenter extends BasePresenter<IntegralRecordContract.Model, IntegralRecordContract.View> {

    private RxErrorHandler mErrorHandler;

    /**
     * Reset to 1 on refresh and advanced after each successful page. For example, after a refresh
     * and two load-mores it reads 4.
     */
    private int page = 1;
    /**
     * Every record received since the last refresh; a refresh clears it before adding the new
     * page.
     */
    private List<IntegralRecordEntity> results = new ArrayList<>();

    @Inject
    public IntegralRecordPresenter(IntegralRecordContract.Model model, IntegralRecordContract.View rootView
            , RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;
    }

    public void getListResults(final boolean pullToRefresh) {
        // Resetting before subscribing means a refresh always starts from page 1, however far
        // load-more has advanced.
        if(pullToRefresh)page=1;
        //测试
        Observable<BaseEntity<List<IntegralRecordEntity>>> observable = Observable.create(new Observable.OnSubscribe<BaseEntity<List<IntegralRecordEntity>>>() {
            @Override
            public void call(Subscriber<? super BaseEntity<List<IntegralRecordEntity>>> subscriber) {
                BaseEntity<List<IntegralRecordEntity>> listBaseEntity = MockUtil.assembleIntegralData();
                subscriber.onNext(listBaseEntity);
            }
        });
        observable.compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new MyErrorHandler<List<IntegralRecordEntity>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        //是否下拉刷新
                        if (mRootView instanceof IntegralRecordContract.View) {
                            // The flag captured at call time picks the failure path: a refresh
                            // shows the full error view, while a load-more only pauses the footer.
                            if(pullToRefresh)mRootView.refreshWrong();
                            else mRootView.loadWrong();
                        }
                        // Passed on afterwards so the shared RxErrorHandler still sees the
                        // failure.
                        super.onError(t);
                    }
                    @Override
                    public void onNext(List<IntegralRecordEntity> result) {
                        page++;
                        if(pullToRefresh)results.clear();
                        results.addAll(result);
                        if (mRootView instanceof IntegralRecordContract.View) {
                            mRootView.renderList(result,pullToRefresh);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown so the presenter no longer holds the handler once the
        // screen is destroyed.
        this.mErrorHandler = null;
    }
}
