/*
 * Supplies the confirm-order view passed to its constructor and exposes OrderModel as the
 * contract's Model, both activity-scoped.
 */
package com.beltatro.android_m.vp.order;

import com.beltatro.android_m.model.OrderModel;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class OrderModule {
    private OrderContract.ConfirmOrderView view;

    /**
     * The view is stored as given; a null here surfaces only when the view provider's null check
     * runs.
     */
    public OrderModule(OrderContract.ConfirmOrderView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    OrderContract.ConfirmOrderView provideConfirmView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    OrderContract.Model provideOrderModel(OrderModel model) {
        return model;
    }
}
