/*
 * Produces the owner contract model. On each get it takes a UserModel from its provider and passes
 * it through the module, throwing NullPointerException if the result is null. DaggerOwnerComponent
 * wraps this factory in DoubleCheck, so within one component get runs at most once.
 */
package com.beltatro.android_m.vp.main.owner;

import com.beltatro.android_m.model.UserModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OwnerModule_ProvideSearchModelFactory implements Factory<OwnerContract.Model> {
  private final OwnerModule module;

  private final Provider<UserModel> modelProvider;

  public OwnerModule_ProvideSearchModelFactory(
      OwnerModule module, Provider<UserModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public OwnerContract.Model get() {
    OwnerContract.Model provided = module.provideSearchModel(modelProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OwnerContract.Model> create(OwnerModule module, Provider<UserModel> modelProvider) {
    return new OwnerModule_ProvideSearchModelFactory(module, modelProvider);
  }
}
