/*
 * Dagger component, scoped per activity, that injects ShoppingCartFragment and CategoryFragment
 * using ShoppingcartModule's bindings plus those that AppComponent exposes.
 */
package com.beltatro.android_m.vp.main.shoppingcart;

import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.vp.main.home.CategoryFragment;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules =  ShoppingcartModule.class ,dependencies = AppComponent.class)
public interface ShoppingcartComponent {
    void inject(ShoppingCartFragment fragment);
    void inject(CategoryFragment fragment);
}
