/*
 * Declares the injector that fills GetValidate's presenter field under ActivityScope, using
 * GetValidateModule and the app-wide AppComponent.
 */
package com.beltatro.android_m.widget.validateviw;

import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = GetValidateModule.class)
public interface GetValidateComponent {

    void inject(GetValidate validate);

}
