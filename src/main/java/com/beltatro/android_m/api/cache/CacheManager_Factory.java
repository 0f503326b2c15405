/*
 * Builds a CacheManager for Dagger, asking the stored provider for a CommonCache on each get()
 * call. The factory keeps no instance between calls.
 */
package com.beltatro.android_m.api.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheManager_Factory implements Factory<CacheManager> {
	private final Provider<CommonCache> commonCacheProvider;

	public CacheManager_Factory(Provider<CommonCache> commonCacheProvider) {
		// The assert only runs when JVM assertions are enabled, so otherwise a null provider fails
		// later, at get().
		assert commonCacheProvider != null;
		this.commonCacheProvider = commonCacheProvider;
	}

	@Override
	public CacheManager get() {
		return new CacheManager(commonCacheProvider.get());
	}

	public static Factory<CacheManager> create(Provider<CommonCache> commonCacheProvider) {
		return new CacheManager_Factory(commonCacheProvider);
	}
}
