/*
 * Activity-scoped Dagger component, built from DAPresenterModule plus an AppComponent dependency,
 * that injects the edit and list fragments of the delivery address feature.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = DAPresenterModule.class, dependencies = AppComponent.class)
public interface DeliveryAddressComponent {

    void inject(DeliveryEditFragment deliveryEditFragment);
    void inject(DeliveryAddressFragment deliveryAddressFragment);
}
