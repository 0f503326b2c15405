/*
 * Drives the delivery-address settings screen by running model requests and routing their results
 * to the view or to caller callbacks. Each public method takes an observable from the model,
 * applies RxUtils.applySchedulers bound to the view, subscribes with a MyErrorHandler built on the
 * shared RxErrorHandler, and registers the subscription through addSubscrebe. The modify button is
 * disabled when loading or saving starts and re-enabled once the list renders or a save fails. A
 * loading indicator is shown on subscribe only while AppLike.isNetConn is true. Save, delete and
 * set-default results go to the supplied DefaultPresenterCallBack rather than the view.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import android.content.Context;
import android.util.Log;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.entity.DeliveryAddressEntity;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.commonlibrary.mvp.BasePresenter;
import com.beltatro.commonlibrary.utils.RxUtils;
import com.beltatro.commonlibrary.utils.dataprocess.DefaultPresenterCallBack;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import rx.Subscription;

public final class DeliveryAddressPresenter extends BasePresenter<DeliveryAddressContract.Model, DeliveryAddressContract.View> {
    /**
     * Passed into every MyErrorHandler subscriber so that each super.onError call reaches the same
     * handler.
     */
    private final RxErrorHandler mErrorHandler;
    @Inject
    DeliveryAddressPresenter(DeliveryAddressContract.Model model, DeliveryAddressContract.View rootView, RxErrorHandler handler) {
        super(model, rootView);
        mErrorHandler=handler;
    }

    public void getAddresses(Context context) {
        // Disabled until a list arrives; onError keeps it disabled, so modification is only
        // offered once addresses have loaded.
        mRootView.enableModifyBtn(false);
        // Requests addresses for the current user's member sid, so AccountUtils.getUser() must
        // return a user here or getMemberSid() throws.
        Subscription mSubscribtion = mModel.getAddresses(AccountUtils.getUser().getMemberSid())
                .compose(RxUtils.applySchedulers(mRootView)).subscribe(new MyErrorHandler<List<DeliveryAddressEntity>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.showMessage(e.getMessage());
                        mRootView.enableModifyBtn(false);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Loading is shown only when the network flag is set at subscribe time.
                        if (AppLike.isNetConn) {
                            mRootView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(List<DeliveryAddressEntity> entity) {
                        // Sorts the received list in place using DeliveryAddressEntity's own
                        // ordering, which needs the entity to be Comparable, so the view gets the
                        // addresses already ordered.
                        Collections.sort(entity);
                        mRootView.renderAddress(entity);
                        mRootView.enableModifyBtn(true);
                    }
                });
        // Hands the subscription to BasePresenter so it is tracked with the presenter's other
        // subscriptions.
        addSubscrebe(mSubscribtion);
    }

    public void saveAddress(DeliveryAddressEntity tag, final DefaultPresenterCallBack callBack) {
        Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: enableModifyBtn");
        // Stays disabled while the save is in flight; onError re-enables it, while on success the
        // caller's callback decides what happens next.
        mRootView.enableModifyBtn(false);
        Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: enableModifyBtn-----");
        Subscription subscription = mModel.saveAddress(tag)
                .compose(RxUtils.applySchedulers(mRootView)).subscribe(new MyErrorHandler<DeliveryAddressEntity>(mErrorHandler) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: onStart");

                        if (AppLike.isNetConn) {
                            mRootView.showLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: onError");
                        mRootView.enableModifyBtn(true);
                        // The exception message, which may be null, is what the caller receives as
                        // the failure reason.
                        callBack.loadFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(DeliveryAddressEntity entity) {
                        Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: onNext");
                        // The saved entity returned by the model is handed to the caller
                        // unchanged.
                        callBack.loadSuccess(entity);
                        Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: loadSuccess");
                    }
                });
        addSubscrebe(subscription);


    }

    public void delAddress(DeliveryAddressEntity tag, final DefaultPresenterCallBack callBack) {
        Subscription subscription = mModel.delAddress(tag)
                .compose(RxUtils.applySchedulers(mRootView)).subscribe(new MyErrorHandler<String>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // The caller is notified before super.onError passes the error to the
                        // shared handler.
                        callBack.loadFailed(e.getMessage());
                        super.onError(e);
                    }

                    @Override
                    public void onNext(String entity) {
                        callBack.loadSuccess(entity);
                    }
                });
        addSubscrebe(subscription);
    }

    public void setDefaultAddress(DeliveryAddressEntity tag, final DefaultPresenterCallBack defaultPresenterCallBack) {
        // Sends both the address sid and the current user's member sid, so this also requires a
        // logged-in user.
        Subscription subscription = mModel.setDefaultAddress(tag.getSid(), AccountUtils.getUser().getMemberSid())
                .compose(RxUtils.applySchedulers(mRootView)).subscribe(new MyErrorHandler<String>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        defaultPresenterCallBack.loadFailed(e.getMessage());

                        super.onError(e);
                    }

                    @Override
                    public void onNext(String entity) {
                        defaultPresenterCallBack.loadSuccess(entity);
                    }
                });
        addSubscrebe(subscription);
    }
}
