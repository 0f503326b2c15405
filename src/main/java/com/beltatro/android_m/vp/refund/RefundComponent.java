/*
 * Dagger component, scoped to an activity, that injects the apply, detail and express refund
 * fragments from AppComponent's bindings plus RefundModule.
 */
package com.beltatro.android_m.vp.refund;

import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = RefundModule.class)
public interface RefundComponent {
    void inject(RefundApplyFragment fragment);

    void inject(RefundDetailFragment fragment);

    void inject(RefundExpressFragment fragment);
}
