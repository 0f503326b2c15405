/*
 * Supplies the refund bindings: the View given to the constructor, and an injected OrderModel
 * exposed as the Model. Both are activity-scoped.
 */
package com.beltatro.android_m.vp.refund;

import com.beltatro.android_m.model.OrderModel;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class RefundModule {
    private RefundContract.View view;

    /**
     * Each fragment passes itself in, so each built component gets that fragment as its View.
     */
    public RefundModule(RefundContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    RefundContract.View provideSearchView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    RefundContract.Model provideSearchModel( OrderModel model) {
        return model;
    }
}
