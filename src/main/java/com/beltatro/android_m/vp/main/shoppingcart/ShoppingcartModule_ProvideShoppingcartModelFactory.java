/*
 * Builds the ShoppingcartContract.Model on each get() by taking a UserModel from modelProvider and
 * passing it through the module's provideShoppingcartModel.
 */
package com.beltatro.android_m.vp.main.shoppingcart;

import com.beltatro.android_m.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShoppingcartModule_ProvideShoppingcartModelFactory implements Factory<ShoppingcartContract.Model > {
  private final ShoppingcartModule module;

  private final Provider<UserModel> modelProvider;

  public ShoppingcartModule_ProvideShoppingcartModelFactory(
      ShoppingcartModule module, Provider<UserModel> modelProvider) {
    // These asserts only run when assertions are enabled; otherwise null arguments are stored
    // without any check.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public ShoppingcartContract.Model  get() {
    // A null result from provideShoppingcartModel raises NullPointerException with this message
    // instead of being injected.
    return Preconditions.checkNotNull(
        module.provideShoppingcartModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShoppingcartContract.Model > create(
      ShoppingcartModule module, Provider<UserModel> modelProvider) {
    return new ShoppingcartModule_ProvideShoppingcartModelFactory(module, modelProvider);
  }
}
