/*
 * Builds the OkHttp Cache by passing the File from cacheFileProvider to ClientModule.provideCache
 * on every get() call.
 */
package com.beltatro.android_m.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;

public final class ClientModule_ProvideCacheFactory implements Factory<Cache> {
  private final ClientModule module;

  private final Provider<File> cacheFileProvider;

  public ClientModule_ProvideCacheFactory(
      ClientModule module,
      Provider<File> cacheFileProvider) {
    assert module != null;
    this.module = module;
    assert cacheFileProvider != null;
    this.cacheFileProvider = cacheFileProvider;
  }

  @Override
  public Cache get() {
    // The file provider is read only here, not at construction, so a failure to produce the
    // directory surfaces on first use. A null Cache throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCache(cacheFileProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(
      ClientModule module,
      Provider<File> cacheFileProvider) {
    return new ClientModule_ProvideCacheFactory(module, cacheFileProvider);
  }
}
