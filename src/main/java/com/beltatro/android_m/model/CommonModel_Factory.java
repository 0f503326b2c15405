/*
 * Dagger factory that builds CommonModel. Each get() pulls a ServiceManager and a CacheManager
 * from their providers, constructs the model, and runs the members injector on it before returning
 * it. create is the static way to obtain the factory.
 */
package com.beltatro.android_m.model;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CommonModel_Factory implements Factory<CommonModel> {
  private final MembersInjector<CommonModel> commonModelMembersInjector;
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  public CommonModel_Factory(
      MembersInjector<CommonModel> commonModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null is stored as
    // given.
    assert commonModelMembersInjector != null;
    this.commonModelMembersInjector = commonModelMembersInjector;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public CommonModel get() {
    // This factory caches nothing, so every get() constructs a separate CommonModel instance.
    return MembersInjectors.injectMembers(
        commonModelMembersInjector,
        new CommonModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<CommonModel> create(
      MembersInjector<CommonModel> commonModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new CommonModel_Factory(
        commonModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
