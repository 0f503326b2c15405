/*
 * Supplies StoreContract.Model by calling the module's provideShoppingcartModel with a CommonModel
 * taken fresh from its provider on each get. A null result is rejected with a NullPointerException
 * carrying the message shown.
 */
package com.beltatro.android_m.vp.main.store;

import com.beltatro.android_m.model.CommonModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideShoppingcartModelFactory implements Factory<StoreContract.Model> {
  private final StoreModule module;
  private final Provider<CommonModel> modelProvider;

  public StoreModule_ProvideShoppingcartModelFactory(StoreModule module, Provider<CommonModel> modelProvider) {  
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public StoreContract.Model get() {  
    // Preconditions.checkNotNull turns a null from the module method into an immediate failure.
    return Preconditions.checkNotNull(
        module.provideShoppingcartModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoreContract.Model> create(StoreModule module, Provider<CommonModel> modelProvider) {  
    return new StoreModule_ProvideShoppingcartModelFactory(module, modelProvider);
  }
}
