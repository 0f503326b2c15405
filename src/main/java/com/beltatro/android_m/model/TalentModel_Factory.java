/*
 * Builds TalentModel instances for Dagger. get() asks the two providers for a ServiceManager and a
 * CacheManager, constructs the model with them, then applies the members injector before returning
 * it. The factory caches nothing, so each get() call yields a fresh TalentModel with its own
 * mUploadFiles. create() is the static way to wire in the injector and both providers.
 */
package com.beltatro.android_m.model;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TalentModel_Factory implements Factory<TalentModel> {
  private final MembersInjector<TalentModel> talentModelMembersInjector;
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  public TalentModel_Factory(
      MembersInjector<TalentModel> talentModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These are Java assert statements, so they only run when assertions are enabled; otherwise a
    // null provider goes unnoticed until get() calls it.
    assert talentModelMembersInjector != null;
    this.talentModelMembersInjector = talentModelMembersInjector;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public TalentModel get() {
    return MembersInjectors.injectMembers(
        talentModelMembersInjector,
        new TalentModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<TalentModel> create(
      MembersInjector<TalentModel> talentModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new TalentModel_Factory(
        talentModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
