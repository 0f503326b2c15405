/*
 * Builds TalentSearchGoodsModel instances for Dagger. get() asks the two providers for a
 * ServiceManager and a CacheManager, constructs the model with them, then runs the members
 * injector on it and returns it. The factory holds no instance, so each get() call creates a new
 * model. create() is the static way to pass in the injector and both providers.
 */
package com.beltatro.android_m.model;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TalentSearchGoodsModel_Factory implements Factory<TalentSearchGoodsModel> {
  private final MembersInjector<TalentSearchGoodsModel> talentSearchGoodsModelMembersInjector;
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  public TalentSearchGoodsModel_Factory(
      MembersInjector<TalentSearchGoodsModel> talentSearchGoodsModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These are Java assert statements, so they only run when assertions are enabled; otherwise a
    // null provider goes unnoticed here.
    assert talentSearchGoodsModelMembersInjector != null;
    this.talentSearchGoodsModelMembersInjector = talentSearchGoodsModelMembersInjector;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public TalentSearchGoodsModel get() {
    // The constructor runs first and member injection second, so any injected fields are set only
    // after the constructor has finished.
    return MembersInjectors.injectMembers(
        talentSearchGoodsModelMembersInjector,
        new TalentSearchGoodsModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<TalentSearchGoodsModel> create(
      MembersInjector<TalentSearchGoodsModel> talentSearchGoodsModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new TalentSearchGoodsModel_Factory(
        talentSearchGoodsModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
