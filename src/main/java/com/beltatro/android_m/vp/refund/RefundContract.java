/*
 * Defines the two sides of the refund screens. View holds the callbacks a presenter uses to show
 * reasons, details and navigation. Model holds calls that return RxJava Observables for reading
 * reasons and details, applying for a refund and submitting express data.
 */
package com.beltatro.android_m.vp.refund;

import android.app.Activity;

import com.beltatro.android_m.entity.RefundApplyEntity;
import com.beltatro.android_m.entity.RefundInfoEntity;
import com.beltatro.android_m.entity.RefundReasonEntity;
import com.beltatro.android_m.entity.RefundReasonNewEntity;
import com.beltatro.android_m.entity.RefundResponseEntity;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.BaseView;
import com.beltatro.commonlibrary.mvp.IModel;

import okhttp3.RequestBody;

import rx.Observable;

public interface RefundContract {

  interface View extends BaseView {

    void renderReasons(RefundReasonEntity entity);

    void renderDetail(RefundResponseEntity entity);

    /**
     * Implementations differ: RefundExpressFragment opens the refund order list and finishes its
     * activity, while RefundDetailFragment ignores the call.
     */
    void goToReundList(String refundNo);

    Activity getOwnerActivity();

    void renderReasonsNew(RefundReasonNewEntity refundReason);
  }

  interface Model extends IModel {

    /**
     * Most calls take a prebuilt okhttp RequestBody. getRefundReasonNew takes nothing and
     * applyRefund takes an entity.
     */
    Observable<BaseEntity<String>> commitExpress(RequestBody body);
    Observable<RefundReasonEntity> getRefundReason(RequestBody body);

    Observable<BaseEntity<RefundInfoEntity>> getRefundDetail(RequestBody body);

    Observable<RefundReasonNewEntity> getRefundReasonNew();

    Observable<BaseEntity<String>> applyRefund(RefundApplyEntity parm);
  }
}
