/*
 * Supplies OrderService to Dagger: get() reads a Retrofit from retrofitProvider and passes it to
 * ServiceModule.provideOrderService, which calls retrofit.create.
 */
package com.beltatro.android_m.api;

import com.beltatro.android_m.api.service.OrderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideOrderServiceFactory implements Factory<OrderService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideOrderServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderService get() {
    // The module is called on every get(). Nothing here caches, so the single instance that
    // @Singleton promises depends on how the component wraps this factory.
    return Preconditions.checkNotNull(
        module.provideOrderService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderService> create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideOrderServiceFactory(module, retrofitProvider);
  }
}
