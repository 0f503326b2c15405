/*
 * Dagger factory that builds OrderModel. Each get() takes a ServiceManager and a CacheManager from
 * the providers, constructs a new model, and runs the members injector on it before returning it.
 * create is the static way to obtain the factory.
 */
package com.beltatro.android_m.model;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderModel_Factory implements Factory<OrderModel> {
  private final MembersInjector<OrderModel> orderModelMembersInjector;
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  public OrderModel_Factory(
      MembersInjector<OrderModel> orderModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // Checked only when Java assertions are enabled; otherwise a null is stored as given.
    assert orderModelMembersInjector != null;
    this.orderModelMembersInjector = orderModelMembersInjector;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public OrderModel get() {
    // No caching happens here, so each call constructs another OrderModel.
    return MembersInjectors.injectMembers(
        orderModelMembersInjector,
        new OrderModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<OrderModel> create(
      MembersInjector<OrderModel> orderModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new OrderModel_Factory(
        orderModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
