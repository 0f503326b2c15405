/*
 * Dagger factory that builds a UserModel from two providers and then runs the members injector on
 * the new instance.
 */
package com.beltatro.android_m.model;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * One factory is made per binding through create, and each get call builds a new instance.
 */
public final class UserModel_Factory implements Factory<UserModel> {
  private final MembersInjector<UserModel> userModelMembersInjector;
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  public UserModel_Factory(
      MembersInjector<UserModel> userModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These asserts check for null providers only when assertions are enabled.
    assert userModelMembersInjector != null;
    this.userModelMembersInjector = userModelMembersInjector;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public UserModel get() {
    // The constructor runs first with fresh provider values; field and method injection then runs
    // on that instance.
    return MembersInjectors.injectMembers(
        userModelMembersInjector,
        new UserModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<UserModel> create(
      MembersInjector<UserModel> userModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new UserModel_Factory(
        userModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
