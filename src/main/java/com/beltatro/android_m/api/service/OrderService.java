package com.beltatro.android_m.api.service;

import com.beltatro.android_m.entity.ConfirmOrderAgainEntity;
import com.beltatro.android_m.entity.ConfirmOrderInitParam;
import com.beltatro.android_m.entity.OrderInitAgainEntity;
import com.beltatro.android_m.entity.OrderStatusEntity;
import com.beltatro.android_m.entity.PayEntity;
import com.beltatro.android_m.entity.PaySignEntity;
import com.beltatro.android_m.entity.RefundApplyEntity;
import com.beltatro.android_m.entity.RefundInfoEntity;
import com.beltatro.android_m.entity.RefundReasonEntity;
import com.beltatro.android_m.entity.RefundReasonNewEntity;
import com.beltatro.commonlibrary.entity.BaseEntity;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * 订单、支付、退货接口
 */
public interface OrderService {

    /**
     * 进入确认订单页
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("order/initOrder")
    Observable<BaseEntity<OrderInitAgainEntity>> initOrder(@Body ConfirmOrderInitParam param);

    /**
     * 改变地址、优惠券、积分后重新计算
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("order/advanceConfirmOrder")
    Observable<BaseEntity<OrderInitAgainEntity>> advanceConfirmOrder(@Body ConfirmOrderInitParam param);

    /**
     * 提交订单
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("order/confirmOrder")
    Observable<BaseEntity<ConfirmOrderAgainEntity>> confirmOrder(@Body ConfirmOrderInitParam param);

    /**
     * 订单详情（支付页）
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("order/getOrderDetails")
    Observable<PayEntity> getOrderDetails(@Body RequestBody body);

    /**
     * 支付签名
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("pay/getPaySign/{orderNo}/{payType}")
    Observable<BaseEntity<PaySignEntity>> getPaySign(@Path("orderNo") String orderNo,
                                                     @Path("payType") String payType,
                                                     @Body RequestBody body);

    /**
     * 支付状态
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("pay/getOrderStatus/{orderNo}/{payType}")
    Observable<OrderStatusEntity> getOrderStatus(@Path("orderNo") String orderNo,
                                                 @Path("payType") String payType,
                                                 @Body RequestBody body);

    /**
     * 申请退货
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("refund/applyRefund")
    Observable<BaseEntity<String>> applyRefund(@Body RefundApplyEntity entity);

    /**
     * 退货详情
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("refund/getRefundInfo")
    Observable<BaseEntity<RefundInfoEntity>> getRefundInfo(@Body RequestBody body);

    /**
     * 退货原因
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("refund/getRefundReason")
    Observable<RefundReasonEntity> getRefundReason(@Body RequestBody body);

    /**
     * 退货原因（新）
     */
    @GET("refund/getRefundReasonNew")
    Observable<RefundReasonNewEntity> getRefundReasonNew();

    /**
     * 填写退货物流
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("refund/commitExpress")
    Observable<BaseEntity<String>> commitExpress(@Body RequestBody body);
}
