/*
 * Provides the confirm-order view by asking OrderModule for it each time get is called.
 */
package com.beltatro.android_m.vp.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderModule_ProvideConfirmViewFactory implements Factory<OrderContract.ConfirmOrderView> {
  private final OrderModule module;

  public OrderModule_ProvideConfirmViewFactory(OrderModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OrderContract.ConfirmOrderView get() {
    // Rejects a null view with a NullPointerException, so an OrderModule built with a null view
    // fails on first lookup.
    return Preconditions.checkNotNull(
        module.provideConfirmView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderContract.ConfirmOrderView> create(OrderModule module) {
    return new OrderModule_ProvideConfirmViewFactory(module);
  }
}
