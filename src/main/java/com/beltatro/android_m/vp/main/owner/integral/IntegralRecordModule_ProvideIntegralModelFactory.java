/*
 * Produces the contract model on demand by asking modelProvider for a UserModel and passing it
 * through IntegralRecordModule.provideIntegralModel. A null result from the module method is
 * turned into an exception rather than returned. Caching is left to the caller, which wraps this
 * factory in DoubleCheck.
 */
package com.beltatro.android_m.vp.main.owner.integral;

import com.beltatro.android_m.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IntegralRecordModule_ProvideIntegralModelFactory implements Factory<IntegralRecordContract.Model> {
  private final IntegralRecordModule module;

  private final Provider<UserModel> modelProvider;

  public IntegralRecordModule_ProvideIntegralModelFactory(
      IntegralRecordModule module, Provider<UserModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public IntegralRecordContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideIntegralModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IntegralRecordContract.Model> create(
      IntegralRecordModule module, Provider<UserModel> modelProvider) {
    return new IntegralRecordModule_ProvideIntegralModelFactory(module, modelProvider);
  }
}
