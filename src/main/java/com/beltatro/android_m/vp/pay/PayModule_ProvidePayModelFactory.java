/*
 * Supplies the pay screen's model to Dagger: each get() takes a PayModel from modelProvider,
 * passes it through PayModule.providePayModel, and returns the result as a PayContract.Model.
 */
package com.beltatro.android_m.vp.pay;

import com.beltatro.android_m.model.PayModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PayModule_ProvidePayModelFactory implements Factory<PayContract.Model> {
  private final PayModule module;

  private final Provider<PayModel> modelProvider;

  public PayModule_ProvidePayModelFactory(PayModule module, Provider<PayModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PayContract.Model get() {
    // If providePayModel returns null, checkNotNull throws a NullPointerException here, so the
    // null never reaches the presenter that asked for the model.
    return Preconditions.checkNotNull(
        module.providePayModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PayContract.Model> create(PayModule module, Provider<PayModel> modelProvider) {
    return new PayModule_ProvidePayModelFactory(module, modelProvider);
  }
}
