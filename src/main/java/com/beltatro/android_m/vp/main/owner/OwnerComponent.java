/*
 * Declares an activity-scoped graph that injects OwnerFragment, built from AppComponent plus
 * OwnerModule's bindings.
 */
package com.beltatro.android_m.vp.main.owner;

import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = OwnerModule.class)
public interface OwnerComponent {
    void inject(OwnerFragment fragment);
}
