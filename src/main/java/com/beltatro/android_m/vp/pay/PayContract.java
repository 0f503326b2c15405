/*
 * Pairs the payment screen's view callbacks with the model's requests. Model calls return rx
 * Observables for the order details, a payment sign per pay type and the order status. View holds
 * the callbacks that receive these results, such as renderList, renderPaySign and
 * renderOrderStatus.
 */
package com.beltatro.android_m.vp.pay;

import com.beltatro.android_m.entity.OrderStatusEntity;
import com.beltatro.android_m.entity.PayEntity;
import com.beltatro.android_m.entity.PaySignEntity;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.BaseView;
import com.beltatro.commonlibrary.mvp.IModel;

import rx.Observable;

/**
 * 描述：获取支付详情，支付界面
 */

public interface PayContract {

    interface View extends BaseView {
        void renderPaySign(PaySignEntity entity, String flag);

        void renderOrderStatus(String orderStatusEntity);

        void loadWrong();

        void renderError();

        void renderList(PayEntity payEntities);

        void renderOverTime();
    }

    interface Model extends IModel {
        Observable<PayEntity> getOrderDetails(String orderNo);

        Observable<BaseEntity<PaySignEntity>> getPaySign(String orderNo, String payType);

        //flag==1支付宝，flag==2微信
        Observable<OrderStatusEntity> getOrderStatuss(String orderNo, String flag);
    }
}
