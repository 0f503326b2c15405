/*
 * Declares the activity-scoped injector for the payment screen, built from PayModule plus the
 * app-wide AppComponent.
 */
package com.beltatro.android_m.vp.pay;

import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

/**
 * 描述：获取支付详情，支付界面
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = PayModule.class)
public interface PayComponent {
    void inject(PayActivity PayActivity);
}
