/*
 * Dagger factory that builds MsgModel. Each get() asks the two providers for a ServiceManager and
 * a CacheManager, constructs a new model, and runs the members injector on it before returning it.
 * create is the static way to obtain the factory.
 */
package com.beltatro.android_m.model;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MsgModel_Factory implements Factory<MsgModel> {
  private final MembersInjector<MsgModel> msgModelMembersInjector;
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  public MsgModel_Factory(
      MembersInjector<MsgModel> msgModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These null checks only fire when Java assertions are enabled.
    assert msgModelMembersInjector != null;
    this.msgModelMembersInjector = msgModelMembersInjector;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public MsgModel get() {
    // Nothing is cached here, so every get() yields a separate MsgModel instance.
    return MembersInjectors.injectMembers(
        msgModelMembersInjector,
        new MsgModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<MsgModel> create(
      MembersInjector<MsgModel> msgModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new MsgModel_Factory(msgModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
