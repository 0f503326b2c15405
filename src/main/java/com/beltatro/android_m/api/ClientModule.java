/*
 * Builds the network stack that Dagger injects. The OkHttpClient comes from the shared builder
 * with timeouts, a disk cache, the request interceptor and the configured interceptors, and
 * Retrofit sits on top of it with RxJava call adapters and Gson conversion. Disk locations come
 * from the injected cache directory, with OkHttp and RxCache each using a subdirectory. The
 * AppManager passed to the constructor is handed unchanged to whatever asks for it.
 */
package com.beltatro.android_m.api;

import android.app.Application;

import com.beltatro.commonlibrary.core.AppManager;
import com.beltatro.commonlibrary.http.RequestIntercept;

import dagger.Module;
import dagger.Provides;

import io.rx_cache.internal.RxCache;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络：OkHttp、Retrofit、RxCache、错误处理
 */
@Module
public class ClientModule {

    /**
     * Seconds, used for both the connect and the read timeout.
     */
    private static final int TIME_OUT = 10;
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes of HTTP response cache.
     */
    private static final int HTTP_CACHE_SIZE = 10 * 1024 * 1024;

    private AppManager mAppManager;

    public ClientModule(AppManager appManager) {
        this.mAppManager = appManager;
    }

    @Singleton
    @Provides
    Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient client, HttpUrl httpUrl) {
        return builder
                .baseUrl(httpUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * intercept 看网络层的请求与结果，interceptors 是 GlobeConfigModule 配置的公共拦截器；
     * 最后一个拦截器把请求地址交给 Api.toServer
     */
    @Singleton
    @Provides
    OkHttpClient provideClient(OkHttpClient.Builder okHttpClient, Cache cache, Interceptor intercept,
                               List<Interceptor> interceptors) {
        // Network interceptors run after all application interceptors, so intercept sees the
        // address after the rewrite added below.
        OkHttpClient.Builder builder = okHttpClient
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .cache(cache)
                .addNetworkInterceptor(intercept);
        // Application interceptors run in the order they are added, so the configured ones see
        // each request before its address is rewritten.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // The address comes back unchanged unless shop.server is set, so by default
                // requests go to their original hosts.
                String url = Api.toServer(request.url().toString());
                return chain.proceed(request.newBuilder().url(url).build());
            }
        });
        return builder.build();
    }

    @Singleton
    @Provides
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Singleton
    @Provides
    OkHttpClient.Builder provideClientBuilder() {
        return new OkHttpClient.Builder();
    }

    /**
     * OkHttp 的缓存也用自己的子目录（它出错时会清空整个目录）
     */
    @Singleton
    @Provides
    Cache provideCache(File cacheFile) {
        return new Cache(new File(cacheFile, "HttpCache"), HTTP_CACHE_SIZE);
    }

    @Singleton
    @Provides
    Interceptor provideIntercept(RequestIntercept intercept) {
        return intercept;
    }

    /**
     * RxCache 放在缓存目录下自己的子目录，不与 OkHttp 的缓存文件混在一起
     */
    @Singleton
    @Provides
    RxCache provideRxCache(File cacheDir) {
        File rxCacheDir = new File(cacheDir, "RxCache");
        rxCacheDir.mkdirs();
        return new RxCache.Builder().persistence(rxCacheDir, new MyCacheSpeak());
    }

    @Singleton
    @Provides
    RxErrorHandler proRxErrorHandler(Application application, ResponseErroListener listener) {
        return RxErrorHandler.builder()
                .with(application)
                .responseErroListener(listener)
                .build();
    }

    @Singleton
    @Provides
    AppManager provideAppManager() {
        return mAppManager;
    }
}
