/*
 * Dagger factory that builds PayModel. Each get() asks the providers for a ServiceManager and a
 * CacheManager, constructs a new model, and runs the members injector on it before returning it.
 * create is the static way to obtain the factory.
 */
package com.beltatro.android_m.model;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PayModel_Factory implements Factory<PayModel> {
  private final MembersInjector<PayModel> payModelMembersInjector;
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  public PayModel_Factory(
      MembersInjector<PayModel> payModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // Checked only when Java assertions are enabled; otherwise a null is stored as given.
    assert payModelMembersInjector != null;
    this.payModelMembersInjector = payModelMembersInjector;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public PayModel get() {
    // Nothing is cached, so every get() returns a separate PayModel.
    return MembersInjectors.injectMembers(
        payModelMembersInjector,
        new PayModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<PayModel> create(
      MembersInjector<PayModel> payModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new PayModel_Factory(
        payModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
