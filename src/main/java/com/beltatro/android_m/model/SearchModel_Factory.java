/*
 * Builds SearchModel instances for Dagger. get() asks the two providers for a ServiceManager and a
 * CacheManager, constructs the model with them, then runs the members injector on it before
 * returning it. The factory keeps no instance, so each get() call yields a new SearchModel;
 * create() is the static way to wire in the three dependencies.
 */
package com.beltatro.android_m.model;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchModel_Factory implements Factory<SearchModel> {
  private final MembersInjector<SearchModel> searchModelMembersInjector;
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  public SearchModel_Factory(
      MembersInjector<SearchModel> searchModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These are Java assert statements, so they only run when assertions are enabled; otherwise a
    // null provider goes unnoticed here.
    assert searchModelMembersInjector != null;
    this.searchModelMembersInjector = searchModelMembersInjector;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public SearchModel get() {
    return MembersInjectors.injectMembers(
        searchModelMembersInjector,
        new SearchModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<SearchModel> create(
      MembersInjector<SearchModel> searchModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new SearchModel_Factory(
        searchModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
