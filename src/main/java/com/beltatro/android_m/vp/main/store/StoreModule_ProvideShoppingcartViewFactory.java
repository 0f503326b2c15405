/*
 * Supplies StoreContract.View from the module's provideShoppingcartView and rejects a null result.
 * StoreFragment builds that module with itself.
 */
package com.beltatro.android_m.vp.main.store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreModule_ProvideShoppingcartViewFactory implements Factory<StoreContract.View> {
  private final StoreModule module;

  public StoreModule_ProvideShoppingcartViewFactory(StoreModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public StoreContract.View get() {  
    // Each get calls the module again, and a null return throws instead of reaching the presenter.
    return Preconditions.checkNotNull(
        module.provideShoppingcartView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoreContract.View> create(StoreModule module) {  
    return new StoreModule_ProvideShoppingcartViewFactory(module);
  }
}
