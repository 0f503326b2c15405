/*
 * Activity-scoped component that builds on AppComponent, adds StoreModule, and exists only to
 * inject StoreFragment.
 */
package com.beltatro.android_m.vp.main.store;

import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = StoreModule.class,dependencies = AppComponent.class)
public interface StoreComponent {
    void inject(StoreFragment fragment);
}
