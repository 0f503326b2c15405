/*
 * Provides OrderContract.Model by pulling an OrderModel from its provider on each get and passing
 * it through OrderModule.provideOrderModel.
 */
package com.beltatro.android_m.vp.order;

import com.beltatro.android_m.model.OrderModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderModule_ProvideOrderModelFactory implements Factory<OrderContract.Model> {
  private final OrderModule module;

  private final Provider<OrderModel> modelProvider;

  public OrderModule_ProvideOrderModelFactory(OrderModule module, Provider<OrderModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public OrderContract.Model get() {
    // This factory caches nothing itself; sharing one model depends on the provider it was given,
    // which the order component wraps in DoubleCheck.
    return Preconditions.checkNotNull(
        module.provideOrderModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderContract.Model> create(OrderModule module, Provider<OrderModel> modelProvider) {
    return new OrderModule_ProvideOrderModelFactory(module, modelProvider);
  }
}
