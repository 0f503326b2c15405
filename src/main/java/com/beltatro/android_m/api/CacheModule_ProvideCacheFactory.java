/*
 * Supplies ICache to Dagger by calling CacheModule.provideCache on each get. A null result raises
 * an error with the message shown instead of being handed out.
 */
package com.beltatro.android_m.api;

import com.beltatro.commonlibrary.utils.cache.ICache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheModule_ProvideCacheFactory implements Factory<ICache> {
  private final CacheModule module;

  public CacheModule_ProvideCacheFactory(CacheModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ICache get() {
    return Preconditions.checkNotNull(
        module.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICache> create(CacheModule module) {
    return new CacheModule_ProvideCacheFactory(module);
  }
}
