/*
 * Loads the advert for the splash screen. advert subscribes to the model's Observable and hands
 * each result to the view. The request runs on the IO scheduler, and results and errors arrive on
 * the Android main thread. Errors go to MyErrorHandler, which is given the injected
 * RxErrorHandler.
 */
package com.beltatro.android_m.vp.splash;

import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.entity.AdvertEntity;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 广告页
 */
@ActivityScope
public class AdvertPresenter extends BasePresenter<AdvertContract.Model,AdvertContract.View> {
    private RxErrorHandler mErrorHandler;

    @Inject
    public AdvertPresenter(AdvertContract.Model model, AdvertContract.View rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;
    }

    public void advert() {
        // Each call starts a new subscription, so calling twice issues two requests.
        mModel.getAdvert()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<AdvertEntity>(mErrorHandler) {
                    @Override
                    public void onNext(AdvertEntity advertEntity) {
                        // This runs on the main thread because of observeOn, so the view may
                        // update its widgets directly.
                        mRootView.getAdvertData(advertEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only delegates to MyErrorHandler; the view is not told about the failure
                        // here.
                        super.onError(e);
                    }
                });
    }
}
