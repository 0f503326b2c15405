/*
 * Declares the activity-scoped injector for the points record screen, taking shared services from
 * AppComponent and screen bindings from IntegralRecordModule.
 */
package com.beltatro.android_m.vp.main.owner.integral;

import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = IntegralRecordModule.class)
public interface IntegralRecordComponent {

    void inject(IntegralRecordActivity activity);

}
