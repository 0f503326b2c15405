/*
 * Dagger module for the delivery address screens. It hands out the View instance given to its
 * constructor and exposes the app's UserModel as the screen's Model contract. Both bindings are
 * activity scoped.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import com.beltatro.android_m.model.UserModel;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class DAPresenterModule {
    private DeliveryAddressContract.View mView;

    /**
     * 构建DAPresenterModule时,将View的实现类传进来,这样就可以为Presenter提供View的实现
     *
     * @param view
     */
    public DAPresenterModule(DeliveryAddressContract.View view) {
        this.mView = view;
    }

    @ActivityScope
    @Provides
    DeliveryAddressContract.View provideView() {
        return this.mView;
    }

    @ActivityScope
    @Provides
    DeliveryAddressContract.Model provideModel(UserModel model) {
        // The UserModel is returned as the Model itself, so UserModel must implement
        // DeliveryAddressContract.Model.
        return model;
    }
}
