/*
 * Dagger factory. Each get call asks the provider for a strategy and builds a new ImageLoader with
 * it.
 */
package com.beltatro.android_m.imageloader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageLoader_Factory implements Factory<ImageLoader> {
	private final Provider<BaseImageLoaderStrategy> strategyProvider;

	public ImageLoader_Factory(Provider<BaseImageLoaderStrategy> strategyProvider) {
		// The assert only runs when assertions are enabled, so a null provider may only surface
		// later, in get.
		assert strategyProvider != null;
		this.strategyProvider = strategyProvider;
	}

	@Override
	public ImageLoader get() {
		return new ImageLoader(strategyProvider.get());
	}

	public static Factory<ImageLoader> create(Provider<BaseImageLoaderStrategy> strategyProvider) {
		return new ImageLoader_Factory(strategyProvider);
	}
}
