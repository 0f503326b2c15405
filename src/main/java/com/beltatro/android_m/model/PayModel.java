/*
 * Payment data layer for the pay screen. It asks the order service for a payment signature, an
 * order's payment status and an order's details. The first two send a request body with no fields
 * added here and pass the order id and pay type as separate service arguments. The last carries
 * the order id inside the body.
 */
package com.beltatro.android_m.model;

import com.beltatro.android_m.api.ShopinRequestParams;
import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.entity.OrderStatusEntity;
import com.beltatro.android_m.entity.PayEntity;
import com.beltatro.android_m.entity.PaySignEntity;
import com.beltatro.android_m.vp.pay.PayContract;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.BaseModel;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * One instance per activity-scoped component.
 */
@ActivityScope
public class PayModel extends BaseModel<ServiceManager, CacheManager> implements PayContract.Model {

    @Inject
    public PayModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<BaseEntity<PaySignEntity>> getPaySign(String orderid, String PayType) {
        RequestBody body = ShopinRequestParams.build()
                .body();
        return mServiceManager.getOrderService().getPaySign(orderid, PayType, body);
    }

    @Override
    public Observable<OrderStatusEntity> getOrderStatuss(String orderid, String payType) {
        RequestBody body = ShopinRequestParams.build()
                .body();
        // The order id and pay type travel as service arguments, just as in getPaySign.
        return mServiceManager.getOrderService().getOrderStatus(orderid, payType, body);
    }

    @Override
    public Observable<PayEntity> getOrderDetails(String orderid) {
        // The order id is sent under the key "orderNo".
        RequestBody body = ShopinRequestParams.build().add("orderNo", orderid).body();
        return mServiceManager.getOrderService().getOrderDetails(body);
    }
}
