/*
 * An MVP contract for the advert screen: the model emits an AdvertEntity as an Observable, and the
 * view receives it.
 */
package com.beltatro.android_m.vp.splash;

import com.beltatro.android_m.entity.AdvertEntity;
import com.beltatro.commonlibrary.mvp.BaseView;
import com.beltatro.commonlibrary.mvp.IModel;

import rx.Observable;

public interface AdvertContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息

    interface View extends BaseView {
        /**
         * Called by the presenter with each advert the model emits.
         */
        void getAdvertData(AdvertEntity advertEntity);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节.
    interface Model extends IModel {
        Observable<AdvertEntity> getAdvert();
    }

}
