/*
 * Supplies the payment screen's view and model to the component. The view is the object passed in,
 * which PayActivity sets to itself. The model is the PayModel Dagger builds, exposed as the
 * contract interface.
 */
package com.beltatro.android_m.vp.pay;

import com.beltatro.android_m.model.PayModel;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Provides;

/**
 * 描述：获取支付详情，支付界面
 */
@dagger.Module
public class PayModule {

    private final PayContract.View mView;

    public PayModule(final PayContract.View  view) {
        this.mView = view;
    }

    @ActivityScope
    @Provides
    PayContract.View providePayView() {
        return this.mView;
    }

    @ActivityScope
    @Provides
    PayContract.Model providePayModel(PayModel mode) {
        return mode;
    }
}
