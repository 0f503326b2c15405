/*
 * Holds app-wide HTTP settings collected through the nested Builder: the base URL, a
 * GlobeHttpHandler, an interceptor list and a ResponseErroListener. Each setting is exposed as a
 * singleton binding, and the Application cache directory is exposed as a File. Callers get a
 * Builder from buidler(), chain setters, then call build(). The module copies the builder's
 * references, so it shares the builder's interceptor list rather than copying it.
 */
package com.beltatro.android_m.api;

import android.app.Application;

import com.beltatro.commonlibrary.http.GlobeHttpHandler;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * 全局配置：服务器地址、请求前后的处理、拦截器、错误监听
 */
@Module
public class GlobeConfigModule {

    /**
     * Stays null if baseurl was never called or its string failed to parse. In that case the
     * base-URL factory throws when the URL is first requested.
     */
    private HttpUrl mApiUrl;
    private GlobeHttpHandler mHandler;
    /**
     * Never null, because the Builder starts it as an empty ArrayList.
     */
    private List<Interceptor> mInterceptors;
    private ResponseErroListener mErroListener;

    private GlobeConfigModule(Builder builder) {
        this.mApiUrl = builder.apiUrl;
        this.mHandler = builder.handler;
        this.mInterceptors = builder.interceptors;
        this.mErroListener = builder.responseErroListener;
    }

    public static Builder buidler() {
        return new Builder();
    }

    @Singleton
    @Provides
    List<Interceptor> provideInterceptors() {
        return mInterceptors;
    }

    @Singleton
    @Provides
    HttpUrl provideBaseUrl() {
        return mApiUrl;
    }

    @Singleton
    @Provides
    GlobeHttpHandler provideGlobeHttpHandler() {
        return mHandler;
    }

    @Singleton
    @Provides
    ResponseErroListener provideResponseErroListener() {
        return mErroListener;
    }

    /**
     * 网络缓存与 RxCache 共用的目录
     */
    @Singleton
    @Provides
    File provideCacheFile(Application application) {
        // getCacheDir is the app-private cache directory, which Android may clear when storage
        // runs low.
        return application.getCacheDir();
    }

    public static final class Builder {
        private HttpUrl apiUrl;
        private GlobeHttpHandler handler;
        /**
         * Starts empty so addInterceptor can append without a null check. Interceptors keep the
         * order they were added in, and duplicates are allowed.
         */
        private List<Interceptor> interceptors = new ArrayList<>();
        private ResponseErroListener responseErroListener;

        private Builder() {
        }

        public Builder baseurl(String baseurl) {
            // HttpUrl.parse returns null for a string that is not a valid http or https URL, which
            // leaves apiUrl null without any error at this point.
            this.apiUrl = HttpUrl.parse(baseurl);
            return this;
        }

        public Builder globeHttpHandler(GlobeHttpHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }

        public Builder responseErroListener(ResponseErroListener listener) {
            this.responseErroListener = listener;
            return this;
        }

        /**
         * Can be called more than once, and every module built this way shares this builder's
         * interceptor list.
         */
        public GlobeConfigModule build() {
            return new GlobeConfigModule(this);
        }
    }
}
