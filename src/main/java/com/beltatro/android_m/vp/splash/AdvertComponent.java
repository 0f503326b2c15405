/*
 * An activity-scoped Dagger component built from AppComponent and AdvertModule; its only injection
 * target is SplashActivity.
 */
package com.beltatro.android_m.vp.splash;

import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = AdvertModule.class)
public interface AdvertComponent {
    void inject(SplashActivity activity);
}
