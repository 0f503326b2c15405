/*
 * Produces the RefundContract.Model on each get call. It fetches an OrderModel from its provider
 * and passes it through RefundModule.provideSearchModel.
 */
package com.beltatro.android_m.vp.refund;

import com.beltatro.android_m.model.OrderModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RefundModule_ProvideSearchModelFactory implements Factory<RefundContract.Model> {
  private final RefundModule module;

  private final Provider<OrderModel> modelProvider;

  public RefundModule_ProvideSearchModelFactory(
      RefundModule module, Provider<OrderModel> modelProvider) {
    // Both arguments are checked only by assert, which runs only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public RefundContract.Model get() {
    // A null result throws with the quoted message, because the provider method is not marked
    // @Nullable.
    return Preconditions.checkNotNull(
        module.provideSearchModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RefundContract.Model> create(
      RefundModule module, Provider<OrderModel> modelProvider) {
    return new RefundModule_ProvideSearchModelFactory(module, modelProvider);
  }
}
