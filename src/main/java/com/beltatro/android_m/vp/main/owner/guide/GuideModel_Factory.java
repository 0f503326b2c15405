/*
 * Creates a GuideModel on each get call. It reads a ServiceManager and a CacheManager from their
 * providers, constructs the model with them, and then runs the members injector over the new
 * instance before returning it.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GuideModel_Factory implements Factory<GuideModel> {
  private final MembersInjector<GuideModel> guideModelMembersInjector;
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<CacheManager> cacheManagerProvider;
  
  /**
   * The asserts reject null collaborators only when Java assertions are enabled. Otherwise a null
   * is stored and only fails later, when get dereferences it.
   */
  public GuideModel_Factory(MembersInjector<GuideModel> guideModelMembersInjector, Provider<ServiceManager> serviceManagerProvider, Provider<CacheManager> cacheManagerProvider) {  
    assert guideModelMembersInjector != null;
    this.guideModelMembersInjector = guideModelMembersInjector;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public GuideModel get() {  
    // Both providers are read on every call, so each get returns a new GuideModel. Any sharing of
    // one instance has to come from scoping applied around this factory.
    return MembersInjectors.injectMembers(guideModelMembersInjector, new GuideModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static Factory<GuideModel> create(MembersInjector<GuideModel> guideModelMembersInjector, Provider<ServiceManager> serviceManagerProvider, Provider<CacheManager> cacheManagerProvider) {  
    return new GuideModel_Factory(guideModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
