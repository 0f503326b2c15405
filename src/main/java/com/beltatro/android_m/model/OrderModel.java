/*
 * Order and refund data layer shared by the order and refund screens. Every method forwards to the
 * order service from ServiceManager without transforming arguments or results. Methods taking
 * typed objects (ConfirmOrderInitParam, RefundApplyEntity) hand them over as they are. The others
 * take a RequestBody the caller has already built. Results come back as Observables, so nothing is
 * sent until someone subscribes.
 */
package com.beltatro.android_m.model;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.entity.ConfirmOrderAgainEntity;
import com.beltatro.android_m.entity.ConfirmOrderInitParam;
import com.beltatro.android_m.entity.OrderInitAgainEntity;
import com.beltatro.android_m.entity.RefundApplyEntity;
import com.beltatro.android_m.entity.RefundInfoEntity;
import com.beltatro.android_m.entity.RefundReasonEntity;
import com.beltatro.android_m.entity.RefundReasonNewEntity;
import com.beltatro.android_m.vp.order.OrderContract;
import com.beltatro.android_m.vp.refund.RefundContract;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.BaseModel;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * One instance per activity-scoped component, serving both OrderContract.Model and
 * RefundContract.Model.
 */
@ActivityScope
public class OrderModel extends BaseModel<ServiceManager, CacheManager> implements OrderContract.Model, RefundContract.Model {
    public static final int RESULT_PER_PAGE = 10;

    @Inject
    public OrderModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }


    /**
     * initOrder, advanceConfirmOrder and confirmOrder all take the same ConfirmOrderInitParam
     * type. Only confirmOrder returns ConfirmOrderAgainEntity instead of OrderInitAgainEntity.
     */
    @Override
    public Observable<BaseEntity<OrderInitAgainEntity>> initOrder(ConfirmOrderInitParam entity) {
        return mServiceManager.getOrderService().initOrder(entity);
    }

    @Override
    public Observable<BaseEntity<OrderInitAgainEntity>> advanceConfirmOrder(ConfirmOrderInitParam body) {
        return mServiceManager.getOrderService().advanceConfirmOrder(body);
    }

    @Override
    public Observable<BaseEntity<ConfirmOrderAgainEntity>> confirmOrder(ConfirmOrderInitParam body) {
        return mServiceManager.getOrderService().confirmOrder(body);
    }

    @Override
    public Observable<BaseEntity<String>> applyRefund(RefundApplyEntity body) {
        return mServiceManager.getOrderService().applyRefund(body);
    }

    @Override
    public Observable<BaseEntity<RefundInfoEntity>> getRefundDetail(RequestBody body) {
        return mServiceManager.getOrderService().getRefundInfo(body);
    }

    /**
     * This refund-reason call needs a caller-built body and returns its entity without the
     * BaseEntity wrapper. getRefundReasonNew takes no arguments at all.
     */
    @Override
    public Observable<RefundReasonEntity>  getRefundReason(RequestBody body) {
        return mServiceManager.getOrderService().getRefundReason(body);
    }

    @Override
    public Observable<RefundReasonNewEntity> getRefundReasonNew() {
        return mServiceManager.getOrderService().getRefundReasonNew();
    }

    /**
     * Returns a BaseEntity of String, the same shape as applyRefund.
     */
    @Override
    public Observable<BaseEntity<String>> commitExpress(RequestBody body) {
        return mServiceManager.getOrderService().commitExpress(body);
    }


}
