/*
 * Creates the RxCache instance by handing the File from cacheDirProvider to
 * ClientModule.provideRxCache on every get() call.
 */
package com.beltatro.android_m.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.rx_cache.internal.RxCache;

import java.io.File;

import javax.inject.Provider;

public final class ClientModule_ProvideRxCacheFactory implements Factory<RxCache> {
  private final ClientModule module;

  /**
   * Resolved only when get() runs, so the directory is produced on first use rather than when the
   * factory is built.
   */
  private final Provider<File> cacheDirProvider;

  public ClientModule_ProvideRxCacheFactory(
      ClientModule module,
      Provider<File> cacheDirProvider) {
    assert module != null;
    this.module = module;
    assert cacheDirProvider != null;
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public RxCache get() {
    // A null RxCache from the module throws a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        module.provideRxCache(cacheDirProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxCache> create(
      ClientModule module,
      Provider<File> cacheDirProvider) {
    return new ClientModule_ProvideRxCacheFactory(module, cacheDirProvider);
  }
}
