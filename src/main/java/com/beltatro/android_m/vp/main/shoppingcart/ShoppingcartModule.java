/*
 * Dagger module that supplies the cart screen's View, which is handed in through the constructor,
 * and binds the Model interface to the injected UserModel.
 */
package com.beltatro.android_m.vp.main.shoppingcart;

import com.beltatro.android_m.model.UserModel;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ShoppingcartModule {
    private ShoppingcartContract.View view;

    public ShoppingcartModule(ShoppingcartContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ShoppingcartContract.View provideShoppingcartView() {
        return this.view;
    }

    /**
     * Returns the given UserModel unchanged, so UserModel must implement
     * ShoppingcartContract.Model.
     */
    @ActivityScope
    @Provides
    ShoppingcartContract.Model  provideShoppingcartModel(UserModel model) {
        return model;
    }


}
