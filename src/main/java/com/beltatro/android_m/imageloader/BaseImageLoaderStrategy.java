/*
 * Generic contract for loading an image in a Context from a config that is typed as an ImageConfig
 * subtype.
 */
package com.beltatro.android_m.imageloader;

import android.content.Context;

public interface BaseImageLoaderStrategy<T extends ImageConfig> {
    void loadImage(Context context, T config);
}
