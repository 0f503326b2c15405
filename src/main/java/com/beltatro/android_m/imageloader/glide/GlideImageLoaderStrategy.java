/*
 * Glide-backed strategy. It builds a request for the config's URL, keeps the original download in
 * the disk cache and cross-fades on display. It adds placeholder and error images only when their
 * ids are nonzero, then starts loading into the config's ImageView.
 */
package com.beltatro.android_m.imageloader.glide;

import android.content.Context;

import com.beltatro.android_m.imageloader.BaseImageLoaderStrategy;
import com.beltatro.android_m.imageloader.ImageConfig;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import javax.inject.Inject;

/**
 * 用 Glide 加载（图片地址由 ServerGlideModule 指向设置的服务器）
 */
public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy<ImageConfig> {

    @Inject
    public GlideImageLoaderStrategy() {
    }

    @Override
    public void loadImage(Context context, ImageConfig config) {
        DrawableRequestBuilder<String> request = Glide.with(context)
                .load(config.getUrl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade();
        // A resource id of 0 means no image was given, so Glide's default is left in place.
        if (config.getPlaceholder() != 0) {
            request.placeholder(config.getPlaceholder());
        }
        if (config.getErrorPic() != 0) {
            request.error(config.getErrorPic());
        }
        // into starts the request and ties it to this ImageView; the builder must be fully
        // configured before this call.
        request.into(config.getImageView());
    }
}
