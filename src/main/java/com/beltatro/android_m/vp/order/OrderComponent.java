/*
 * Declares the order screen's activity-scoped component, built on AppComponent and OrderModule,
 * whose only job is injecting ConfirmOrderActivity.
 */
package com.beltatro.android_m.vp.order;

import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

/**
 * 订单模块
 *
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = OrderModule.class)
public interface OrderComponent {
  void inject(ConfirmOrderActivity activity);
}
