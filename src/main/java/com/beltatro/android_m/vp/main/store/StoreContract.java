/*
 * Defines the model and view sides of the store screen's contract. Model returns each request as
 * an rx Observable, which the caller subscribes to for mall lists, the area list, test mall data,
 * a supply id for a store and area, or code details fetched by url. View extends the list view for
 * Mall and adds a context and a callback for chat parameters.
 */
package com.beltatro.android_m.vp.main.store;

import android.content.Context;

import com.beltatro.android_m.entity.BarCodeEntity;
import com.beltatro.android_m.entity.Mall;
import com.beltatro.android_m.entity.SupplySidEntity;
import com.beltatro.android_m.entity.TestMall;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.IModel;
import com.beltatro.commonlibrary.mvp.ListBaseView;
import com.beltatro.districtpicker.WrapAddressApiEntity;

import java.util.List;

import rx.Observable;

public interface StoreContract {

    interface Model extends IModel {

        Observable<BaseEntity<List<Mall>>> getMallInfo();
        Observable<WrapAddressApiEntity> getAreaList();
        Observable<TestMall> testMallInfo();
        /**
         * Both ids are passed as strings, store first and area second.
         */
        Observable<BaseEntity<SupplySidEntity>> getSupplySid(String storeId,String areaId);

        /**
         * 获取扫码后的二维码的详情（用于跳转）
         */
        Observable<BarCodeEntity> getDetailById(String url);
    }

    interface View extends ListBaseView<Mall> {
        Context getContext();

        /**
         * 渲染商家聊天的参数
         * @param partner 商家编号
         */
        void renderChatParams(String partner);
    }
}
