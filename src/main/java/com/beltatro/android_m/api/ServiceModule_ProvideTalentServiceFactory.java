/*
 * Dagger factory that creates the TalentService by handing the Retrofit instance from its provider
 * to ServiceModule.provideTalentService; each get() repeats both calls, so whether one service
 * instance is shared depends on scoping outside this class.
 */
package com.beltatro.android_m.api;

import com.beltatro.android_m.api.service.TalentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideTalentServiceFactory implements Factory<TalentService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideTalentServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * A null from the module fails here with NullPointerException instead of propagating to injected
   * fields.
   */
  @Override
  public TalentService get() {
    return Preconditions.checkNotNull(
        module.provideTalentService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TalentService> create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideTalentServiceFactory(module, retrofitProvider);
  }
}
