/*
 * Glide module that replaces the loader for GlideUrl models with one whose fetcher passes each URL
 * through Api.toServer before opening a stream over HttpURLConnection. registerComponents runs
 * while Glide sets up its registry, so the rewrite applies to every later request with that model
 * and data type. applyOptions leaves the builder unchanged.
 */
package com.beltatro.android_m.imageloader.glide;

import android.content.Context;

import com.beltatro.android_m.api.Api;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Every image Glide fetches over http goes through {@link Api#toServer}, so the image hosts follow
 * the shop.server setting like the API hosts do. Named in the manifest's meta-data.
 */
public class ServerGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Registering for the GlideUrl-to-InputStream pair replaces Glide's default http loader
        // for that pair.
        glide.register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                return new StreamModelLoader<GlideUrl>() {
                    @Override
                    public DataFetcher<InputStream> getResourceFetcher(GlideUrl url, int width, int height) {
                        // Width and height are ignored because the fetcher downloads the full
                        // stream; resizing happens after decoding.
                        return new HttpUrlFetcher(new GlideUrl(Api.toServer(url.toStringUrl())));
                    }
                };
            }

            // The loader holds no resources, so there is nothing to release.
            @Override
            public void teardown() {
            }
        });
    }
}
