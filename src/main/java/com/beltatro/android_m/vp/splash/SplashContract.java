/*
 * Contract for the splash screen: the Model returns Observables for the promotion info of a member
 * sid and for the desktop icon, and the View receives each result through its own render method.
 */
package com.beltatro.android_m.vp.splash;

import com.beltatro.android_m.entity.IconEntity;
import com.beltatro.android_m.entity.PromotionInfoEntity;
import com.beltatro.commonlibrary.mvp.BaseView;
import com.beltatro.commonlibrary.mvp.IModel;

import rx.Observable;

/**
 * 启动页：活动信息和桌面图标的请求
 */
public interface SplashContract {

    interface View extends BaseView {
        void renderPromotionInfo(PromotionInfoEntity entity);

        void renderChangeIcon(IconEntity entity);
    }

    interface Model extends IModel {
        Observable<PromotionInfoEntity> getPromotionInfo(String memberSid);

        Observable<IconEntity> changeIcon();
    }
}
