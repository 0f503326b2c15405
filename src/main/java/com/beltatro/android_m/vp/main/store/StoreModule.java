package com.beltatro.android_m.vp.main.store;

import com.beltatro.android_m.model.CommonModel;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the view given to the constructor, and CommonModel as the store model.
 */
@Module
public class StoreModule {
    private StoreContract.View view;

    public StoreModule(StoreContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    StoreContract.View provideShoppingcartView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    StoreContract.Model provideShoppingcartModel(CommonModel model) {
        return model;
    }
}
