/*
 * Dagger factory that hands out the module's view each time get is called, with no caching of its
 * own.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the View held by DAPresenterModule.
 */
public final class DAPresenterModule_ProvideViewFactory implements Factory<DeliveryAddressContract.View> {
  private final DAPresenterModule module;

  public DAPresenterModule_ProvideViewFactory(DAPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DeliveryAddressContract.View get() {
    // Calls provideView on every get; a null result throws NullPointerException with this message
    // instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeliveryAddressContract.View> create(DAPresenterModule module) {
    return new DAPresenterModule_ProvideViewFactory(module);
  }
}
