/*
 * Singleton facade that forwards each loadImage call unchanged to the injected strategy, so
 * callers never depend on the concrete image library.
 */
package com.beltatro.android_m.imageloader;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 图片加载入口，具体怎么加载交给 ImageModule 提供的策略
 */
@Singleton
public class ImageLoader {
    private BaseImageLoaderStrategy mStrategy;

    @Inject
    public ImageLoader(BaseImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    /**
     * The strategy field has a raw type, which makes the forwarded call unchecked.
     */
    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void loadImage(Context context, T config) {
        this.mStrategy.loadImage(context, config);
    }
}
