/*
 * Supplies the ShoppingcartContract.View by asking the module for the view it was built with, so
 * every get() returns that same object.
 */
package com.beltatro.android_m.vp.main.shoppingcart;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShoppingcartModule_ProvideShoppingcartViewFactory implements Factory<ShoppingcartContract.View> {
  private final ShoppingcartModule module;

  public ShoppingcartModule_ProvideShoppingcartViewFactory(
      ShoppingcartModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ShoppingcartContract.View get() {
    // Throws NullPointerException with this message if the module was constructed with a null
    // view.
    return Preconditions.checkNotNull(
        module.provideShoppingcartView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShoppingcartContract.View> create(
       ShoppingcartModule module) {
    return new ShoppingcartModule_ProvideShoppingcartViewFactory(module);
  }
}
