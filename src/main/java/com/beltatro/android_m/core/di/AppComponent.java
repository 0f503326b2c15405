/*
 * Singleton-scoped Dagger component built from six modules. Each method exposes one app-wide
 * object so the page components that depend on it can receive it. Provider methods marked
 * @Singleton in those modules give one instance for the life of this component.
 */
package com.beltatro.android_m.core.di;

import android.app.Application;
import android.os.Handler;

import com.google.gson.Gson;
import com.beltatro.android_m.api.CacheModule;
import com.beltatro.android_m.api.ClientModule;
import com.beltatro.android_m.api.GlobeConfigModule;
import com.beltatro.android_m.api.ServiceModule;
import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.imageloader.ImageLoader;
import com.beltatro.android_m.push.UnionPushManager;
import com.beltatro.commonlibrary.core.AppManager;
import com.beltatro.commonlibrary.utils.cache.ICache;

import dagger.Component;

import javax.inject.Singleton;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 全局单例，各页面的 Component 依赖它取得这些对象
 */
@Singleton
@Component(modules = {AppModule.class, ClientModule.class, GlobeConfigModule.class,
        ServiceModule.class, ImageModule.class, CacheModule.class})
public interface AppComponent {

    Application application();

    ServiceManager serviceManager();

    Retrofit retrofitManager();

    CacheManager cacheManager();

    RxErrorHandler rxErrorHandler();

    OkHttpClient okHttpClient();

    ImageLoader imageLoader();

    Gson gson();

    AppManager appManager();

    // This is the main-looper Handler from AppModule, whose handleMessage forwards each message to
    // the push subscribers.
    Handler getHandler();

    ICache getCacheUtil();

    // Resolves to UnionPushManager.getInstance(), so injected and static callers use the same
    // object.
    UnionPushManager getPushManager();
}
