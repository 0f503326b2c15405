/*
 * Presenter that runs the two splash requests of SplashContract: each public method subscribes to
 * the model's Observable on the io scheduler, delivers on the main thread and passes the value to
 * the matching render method of the view. Errors go to MyErrorHandler built on the injected
 * RxErrorHandler; only onNext is overridden here, so this class forwards only successful values.
 */
package com.beltatro.android_m.vp.splash;

import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.entity.IconEntity;
import com.beltatro.android_m.entity.PromotionInfoEntity;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 启动页
 */
@ActivityScope
public class SplashPresenter extends BasePresenter<SplashContract.Model, SplashContract.View> {
    private RxErrorHandler mErrorHandler;

    @Inject
    public SplashPresenter(SplashContract.Model model, SplashContract.View rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;
    }

    /**
     * 获取活动信息
     */
    public void getPromotionInfo(String memberSid) {
        // No subscription is kept, so each call starts a fresh request and every result reaches
        // the view.
        mModel.getPromotionInfo(memberSid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<PromotionInfoEntity>(mErrorHandler) {
                    @Override
                    public void onNext(PromotionInfoEntity entity) {
                        mRootView.renderPromotionInfo(entity);
                    }
                });
    }

    /**
     * 获取要使用的桌面图标
     */
    public void changeIcon() {
        // Same threading as getPromotionInfo: the model call runs off the main thread and
        // renderChangeIcon runs on it.
        mModel.changeIcon()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<IconEntity>(mErrorHandler) {
                    @Override
                    public void onNext(IconEntity entity) {
                        mRootView.renderChangeIcon(entity);
                    }
                });
    }
}
