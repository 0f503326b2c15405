/*
 * Drives the pay screen. Each public method asks the model for one Observable and subscribes a
 * MyErrorHandler that toggles the view's loading indicator and sends results to a matching render
 * call, then passes the Subscription to addSubscrebe. getPaySign gets its threading from
 * RxUtils.applySchedulers. The other two bind to the view lifecycle, subscribe on the io scheduler
 * and observe on the Android main thread, so their view callbacks run on the UI thread. All three
 * use the same injected model, root view and RxErrorHandler.
 */
package com.beltatro.android_m.vp.pay;

import android.text.TextUtils;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.entity.OrderStatusEntity;
import com.beltatro.android_m.entity.PayEntity;
import com.beltatro.android_m.entity.PaySignEntity;
import com.beltatro.commonlibrary.mvp.BasePresenter;
import com.beltatro.commonlibrary.utils.RxUtils;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayPresenter extends BasePresenter<PayContract.Model, PayContract.View> {
    /**
     * Passed to the constructor of each MyErrorHandler subscriber created below.
     */
    private RxErrorHandler mErrorHandler;

    @Inject
    public PayPresenter(PayContract.Model model, PayContract.View rootView, RxErrorHandler rxErrorHandler) {
        super(model, rootView);
        this.mErrorHandler = rxErrorHandler;
    }

    /**
     * paytype is final because the anonymous subscriber captures it and hands it back to
     * renderPaySign together with the sign result.
     */
    public void getPaySign(String orderId, final String paytype) {
        Subscription subscribe = mModel.getPaySign(orderId, paytype)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new MyErrorHandler<PaySignEntity>(mErrorHandler) {
                    @Override
                    public void onNext(PaySignEntity paySignEntity) {
                        mRootView.hideLoading();
                        mRootView.renderPaySign(paySignEntity, paytype);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The inherited onError runs before the view is touched. The message is
                        // shown only when it is non-empty, so an exception without text just hides
                        // the loading indicator.
                        super.onError(t);
                        mRootView.hideLoading();
                        if (!TextUtils.isEmpty(t.getMessage())) {
                            mRootView.showMessage(t.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading indicator appears only when AppLike.isNetConn is true; with
                        // no connection the request still runs, and its outcome still arrives
                        // through onNext or onError.
                        if (AppLike.isNetConn) {
                            mRootView.showLoading();
                        }

                    }
                });
        addSubscrebe(subscribe);
    }

    public void getOrderDetails(String orderId) {
        Subscription subscribe = mModel.getOrderDetails(orderId)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<PayEntity>(mErrorHandler) {
                    @Override
                    public void onNext(PayEntity info) {
                        mRootView.hideLoading();
                        mRootView.renderList(info);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.hideLoading();
                        // The throwable's text only decides whether to react. When it is
                        // non-empty, the user sees a fixed generic message and renderError is
                        // called. When it is empty or null, only the loading indicator is hidden.
                        if (!TextUtils.isEmpty(t.getMessage())) {
                            mRootView.showMessage("出问题了，请稍后重试");
                            mRootView.renderError();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (AppLike.isNetConn) {
                            mRootView.showLoading();
                        }
                    }
                });

        addSubscrebe(subscribe);
    }

    /**
     * 获取订单支付状态
     */
    public void getOrderStatuss(String orderId, final String payType) {
        // Sends orderId and payType to the model's status query. The reply is then branched on its
        // code string.
        Subscription subscribe = mModel.getOrderStatuss(orderId, payType)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<OrderStatusEntity>(mErrorHandler) {
                    @Override
                    public void onNext(OrderStatusEntity message) {
                        // There is no onCompleted override in this subscriber, so the loading
                        // indicator is hidden only here or in onError.
                        mRootView.hideLoading();
                        // Code "C01001" calls renderOverTime, and "A00000" passes data.status to
                        // renderOrderStatus. Any other code only hides the loading indicator, and
                        // the view gets no further callback.
                        if (message.getCode().equals("C01001")) {
                            mRootView.renderOverTime();
                        } else if (message.getCode().equals("A00000")) {
                            if (mRootView instanceof PayContract.View) {
                                mRootView.renderOrderStatus(message.getData().getStatus());
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Unlike the other two requests, loading is shown here whatever the value
                        // of AppLike.isNetConn.
                        mRootView.showLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The view is updated before super.onError runs, the reverse of the other
                        // handlers. The raw message is shown and loadWrong is called, with no
                        // check on the message text.
                        mRootView.hideLoading();
                        if (mRootView instanceof PayContract.View) {
                            mRootView.showMessage(t.getMessage());
                            mRootView.loadWrong();
                        }
                        super.onError(t);
                    }
                });
        addSubscrebe(subscribe);
    }


}
