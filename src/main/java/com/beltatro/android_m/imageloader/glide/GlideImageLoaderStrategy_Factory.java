/*
 * Dagger factory held as a single-instance enum; create returns that instance, and each get call
 * builds a new GlideImageLoaderStrategy.
 */
package com.beltatro.android_m.imageloader.glide;

import dagger.internal.Factory;

public enum GlideImageLoaderStrategy_Factory implements Factory<GlideImageLoaderStrategy> {
    INSTANCE;

    @Override
    public GlideImageLoaderStrategy get() {
        return new GlideImageLoaderStrategy();
    }

    public static Factory<GlideImageLoaderStrategy> create() {
        return INSTANCE;
    }

}
