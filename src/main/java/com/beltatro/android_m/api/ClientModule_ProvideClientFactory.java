/*
 * Dagger factory that builds the OkHttpClient: get() pulls a builder, a Cache, a single
 * Interceptor and a list of interceptors from their providers, in that order, and hands all four
 * to ClientModule.provideClient, which decides how they are combined. Each get() asks every
 * provider again and calls the module again, so any reuse of one client depends on the providers
 * and the surrounding component.
 */
package com.beltatro.android_m.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ClientModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final ClientModule module;

  private final Provider<OkHttpClient.Builder> okHttpClientProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<Interceptor> interceptProvider;

  private final Provider<List<Interceptor>> interceptorsProvider;

  public ClientModule_ProvideClientFactory(
      ClientModule module,
      Provider<OkHttpClient.Builder> okHttpClientProvider,
      Provider<Cache> cacheProvider,
      Provider<Interceptor> interceptProvider,
      Provider<List<Interceptor>> interceptorsProvider) {
    // The asserts only run when Java assertions are enabled; otherwise a null module or provider
    // passes here and fails only later, with NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert interceptProvider != null;
    this.interceptProvider = interceptProvider;
    assert interceptorsProvider != null;
    this.interceptorsProvider = interceptorsProvider;
  }

  /**
   * A null client from the module is rejected with NullPointerException carrying the message below
   * instead of reaching callers.
   */
  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideClient(
            okHttpClientProvider.get(),
            cacheProvider.get(),
            interceptProvider.get(),
            interceptorsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      ClientModule module,
      Provider<OkHttpClient.Builder> okHttpClientProvider,
      Provider<Cache> cacheProvider,
      Provider<Interceptor> interceptProvider,
      Provider<List<Interceptor>> interceptorsProvider) {
    return new ClientModule_ProvideClientFactory(
        module, okHttpClientProvider, cacheProvider, interceptProvider, interceptorsProvider);
  }
}
