/*
 * Adapts MsgModule.provideOrderModel to a Factory. Each get() first obtains a MsgModel from the
 * supplied provider, hands it to the module and rejects a null result. Caching is left to the
 * caller, and DaggerMsgComponent wraps this factory in DoubleCheck.
 */
package com.beltatro.android_m.vp.msg;

import com.beltatro.android_m.model.MsgModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("ReferenceEquality")
public final class MsgModule_ProvideOrderModelFactory implements Factory<MsgContract.Model> {
  private final MsgModule module;

  private final Provider<MsgModel> modelProvider;

  public MsgModule_ProvideOrderModelFactory(
      MsgModule module, Provider<MsgModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public MsgContract.Model get() {
    // In DaggerMsgComponent, modelProvider is the DoubleCheck-wrapped MsgModel provider, so
    // repeated calls receive the same MsgModel.
    return Preconditions.checkNotNull(
        module.provideOrderModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MsgContract.Model> create(
      MsgModule module, Provider<MsgModel> modelProvider) {
    return new MsgModule_ProvideOrderModelFactory(module, modelProvider);
  }
}
