/*
 * Declares which screens the user component can inject; DaggerUserComponent implements it using
 * the objects AppComponent exposes plus the bindings in UserModule.
 */
package com.beltatro.android_m.vp.user;

import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.vp.main.MainFragment;
import com.beltatro.android_m.vp.main.owner.SignActivity;
import com.beltatro.android_m.vp.setting.PersonalFragment;
import com.beltatro.android_m.vp.setting.accountsafe.SafetyCheckOutFragment;
import com.beltatro.android_m.vp.setting.accountsafe.SetNewPhoneFragment;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

/**
 * The scope lets the model, view and presenter be created once per component instance, which the
 * DoubleCheck providers in DaggerUserComponent carry out.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = UserModule.class)
public interface UserComponent {
    void inject(UserActivity activity);

    void inject(MainFragment activity);

    void inject(SampleFragment activity);

    void inject(PersonalFragment f);

    void inject(SignActivity activity);

    void inject(SafetyCheckOutFragment fragment);

    void inject(SetNewPhoneFragment fragment);
}
