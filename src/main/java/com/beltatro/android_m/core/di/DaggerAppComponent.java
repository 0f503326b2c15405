/*
 * Builds the application-wide object graph: Builder collects six modules, build() checks or
 * defaults them, and initialize() wires one caching provider per binding, so each object is made
 * on first request and then reused for this component's lifetime. The Application and the config
 * module feed the cache file, interceptors and OkHttpClient, which flow into Retrofit and on to
 * the five services behind ServiceManager; a second chain runs from the cache file through RxCache
 * to CacheManager. The accessors only call get() on these providers, and the private constructor
 * runs initialize() before any accessor can be reached.
 */
package com.beltatro.android_m.core.di;

import android.app.Application;
import android.os.Handler;

import com.google.gson.Gson;
import com.beltatro.android_m.api.CacheModule;
import com.beltatro.android_m.api.CacheModule_ProvideCacheFactory;
import com.beltatro.android_m.api.CacheModule_ProvideCommonServiceFactory;
import com.beltatro.android_m.api.ClientModule;
import com.beltatro.android_m.api.ClientModule_ProRxErrorHandlerFactory;
import com.beltatro.android_m.api.ClientModule_ProvideAppManagerFactory;
import com.beltatro.android_m.api.ClientModule_ProvideCacheFactory;
import com.beltatro.android_m.api.ClientModule_ProvideClientBuilderFactory;
import com.beltatro.android_m.api.ClientModule_ProvideClientFactory;
import com.beltatro.android_m.api.ClientModule_ProvideInterceptFactory;
import com.beltatro.android_m.api.ClientModule_ProvideRetrofitBuilderFactory;
import com.beltatro.android_m.api.ClientModule_ProvideRetrofitFactory;
import com.beltatro.android_m.api.ClientModule_ProvideRxCacheFactory;
import com.beltatro.android_m.api.GlobeConfigModule;
import com.beltatro.android_m.api.GlobeConfigModule_ProvideBaseUrlFactory;
import com.beltatro.android_m.api.GlobeConfigModule_ProvideCacheFileFactory;
import com.beltatro.android_m.api.GlobeConfigModule_ProvideGlobeHttpHandlerFactory;
import com.beltatro.android_m.api.GlobeConfigModule_ProvideInterceptorsFactory;
import com.beltatro.android_m.api.GlobeConfigModule_ProvideResponseErroListenerFactory;
import com.beltatro.android_m.api.ServiceModule;
import com.beltatro.android_m.api.ServiceModule_ProvideCommonServiceFactory;
import com.beltatro.android_m.api.ServiceModule_ProvideGuideServiceFactory;
import com.beltatro.android_m.api.ServiceModule_ProvideOrderServiceFactory;
import com.beltatro.android_m.api.ServiceModule_ProvideTalentServiceFactory;
import com.beltatro.android_m.api.ServiceModule_ProvideUserServiceFactory;
import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.cache.CacheManager_Factory;
import com.beltatro.android_m.api.cache.CommonCache;
import com.beltatro.android_m.api.service.CommonService;
import com.beltatro.android_m.api.service.GuideService;
import com.beltatro.android_m.api.service.OrderService;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.api.service.ServiceManager_Factory;
import com.beltatro.android_m.api.service.TalentService;
import com.beltatro.android_m.api.service.UserService;
import com.beltatro.android_m.imageloader.BaseImageLoaderStrategy;
import com.beltatro.android_m.imageloader.ImageLoader;
import com.beltatro.android_m.imageloader.ImageLoader_Factory;
import com.beltatro.android_m.imageloader.glide.GlideImageLoaderStrategy;
import com.beltatro.android_m.imageloader.glide.GlideImageLoaderStrategy_Factory;
import com.beltatro.android_m.push.UnionPushManager;
import com.beltatro.commonlibrary.core.AppManager;
import com.beltatro.commonlibrary.http.GlobeHttpHandler;
import com.beltatro.commonlibrary.http.RequestIntercept;
import com.beltatro.commonlibrary.http.RequestIntercept_Factory;
import com.beltatro.commonlibrary.utils.cache.ICache;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.rx_cache.internal.RxCache;

import java.io.File;
import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Every provider field is assigned once in initialize() and never reassigned afterwards. Each
   * wraps its factory in DoubleCheck, so the first get() builds the value and later calls return
   * that same instance.
   */
  private Provider<Application> provideApplicationProvider;

  private Provider<RequestIntercept> requestInterceptProvider;

  private Provider<GlobeHttpHandler> provideGlobeHttpHandlerProvider;

  private Provider<Interceptor> provideInterceptProvider;

  private Provider<OkHttpClient.Builder> provideClientBuilderProvider;

  private Provider<Cache> provideCacheProvider;

  private Provider<List<Interceptor>> provideInterceptorsProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<HttpUrl> provideBaseUrlProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<CommonService> provideCommonServiceProvider;

  private Provider<UserService> provideUserServiceProvider;

  private Provider<OrderService> provideOrderServiceProvider;

  private Provider<TalentService> provideTalentServiceProvider;

  private Provider<GuideService> provideGuideServiceProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<File> provideCacheFileProvider;

  private Provider<RxCache> provideRxCacheProvider;

  /**
   * Holds the CommonCache that CacheModule makes from RxCache, not a CommonService; the suffix
   * only keeps it apart from provideCommonServiceProvider.
   */
  private Provider<CommonCache> provideCommonServiceProvider2;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<ResponseErroListener> provideResponseErroListenerProvider;

  private Provider<RxErrorHandler> proRxErrorHandlerProvider;
  /**
   * The concrete Glide strategy and the interface binding below are separate providers.
   * ImageModule returns the Glide object as-is, so both hand out the same instance within this
   * component.
   */
  private Provider<GlideImageLoaderStrategy> glideImageLoaderStrategyProvider;
  private Provider<BaseImageLoaderStrategy> provideImageLoaderStrategyProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<AppManager> provideAppManagerProvider;

  private Provider<Handler> provideHandlerProvider;

  /**
   * Holds the ICache from CacheModule; it is separate from provideCacheProvider, which holds the
   * OkHttp disk Cache.
   */
  private Provider<ICache> provideCacheProvider2;

  private Provider<UnionPushManager> providePushManagerProvider;

  /**
   * Private, so a component can only come from Builder.build(), which has already rejected missing
   * required modules and filled in the optional ones.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory receives provider fields by reference at the moment it is created, so every
   * provider must be assigned before the line that passes it on. For example, moving the
   * provideCacheFileProvider line below the provideCacheProvider line would hand ClientModule's
   * cache factory a null provider. DoubleCheck defers each factory's get() until the first
   * request, so this method only wires and builds none of the bound objects.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));

    this.provideRetrofitBuilderProvider = DoubleCheck.provider(ClientModule_ProvideRetrofitBuilderFactory.create(builder.clientModule));

    this.provideClientBuilderProvider = DoubleCheck.provider(ClientModule_ProvideClientBuilderFactory.create(builder.clientModule));

    // The cache directory depends on the Application and has two consumers: the OkHttp Cache below
    // and the RxCache further down. Both get the same File because its provider caches it.
    this.provideCacheFileProvider = DoubleCheck.provider(GlobeConfigModule_ProvideCacheFileFactory.create(builder.globeConfigModule, provideApplicationProvider));

    this.provideCacheProvider = DoubleCheck.provider(ClientModule_ProvideCacheFactory.create(builder.clientModule, provideCacheFileProvider));

    this.provideGlobeHttpHandlerProvider = DoubleCheck.provider(GlobeConfigModule_ProvideGlobeHttpHandlerFactory.create(builder.globeConfigModule));

    // RequestIntercept wraps the global HTTP handler, and ClientModule then exposes it as a plain
    // Interceptor for the client.
    this.requestInterceptProvider = DoubleCheck.provider(RequestIntercept_Factory.create(provideGlobeHttpHandlerProvider));

    this.provideInterceptProvider = DoubleCheck.provider(ClientModule_ProvideInterceptFactory.create(builder.clientModule, requestInterceptProvider));

    this.provideInterceptorsProvider = DoubleCheck.provider(GlobeConfigModule_ProvideInterceptorsFactory.create(builder.globeConfigModule));

    // The client combines four inputs: the builder, the disk cache, the single request interceptor
    // and the config module's interceptor list. Requesting the client first forces all four to be
    // built.
    this.provideClientProvider = DoubleCheck.provider(ClientModule_ProvideClientFactory.create(builder.clientModule, provideClientBuilderProvider, provideCacheProvider, provideInterceptProvider, provideInterceptorsProvider));

    this.provideBaseUrlProvider = DoubleCheck.provider(GlobeConfigModule_ProvideBaseUrlFactory.create(builder.globeConfigModule));

    // Retrofit gets its builder, the base URL and the same cached OkHttpClient instance that
    // okHttpClient() returns.
    this.provideRetrofitProvider = DoubleCheck.provider(ClientModule_ProvideRetrofitFactory.create(builder.clientModule, provideRetrofitBuilderProvider, provideClientProvider, provideBaseUrlProvider));

    // All five service providers share the single cached Retrofit, so the first service requested
    // builds the whole HTTP chain and the rest reuse it.
    this.provideCommonServiceProvider = DoubleCheck.provider(ServiceModule_ProvideCommonServiceFactory.create(builder.serviceModule, provideRetrofitProvider));

    this.provideUserServiceProvider = DoubleCheck.provider(ServiceModule_ProvideUserServiceFactory.create(builder.serviceModule, provideRetrofitProvider));

    this.provideOrderServiceProvider = DoubleCheck.provider(ServiceModule_ProvideOrderServiceFactory.create(builder.serviceModule, provideRetrofitProvider));

    this.provideTalentServiceProvider = DoubleCheck.provider(ServiceModule_ProvideTalentServiceFactory.create(builder.serviceModule, provideRetrofitProvider));

    this.provideGuideServiceProvider = DoubleCheck.provider(ServiceModule_ProvideGuideServiceFactory.create(builder.serviceModule, provideRetrofitProvider));

    // ServiceManager bundles the five services; calling serviceManager() again returns the same
    // object.
    this.serviceManagerProvider = DoubleCheck.provider(ServiceManager_Factory.create(provideCommonServiceProvider, provideUserServiceProvider, provideOrderServiceProvider, provideTalentServiceProvider, provideGuideServiceProvider));

    // RxCache uses the same cache directory provider as the OkHttp cache, then feeds CommonCache
    // and CacheManager in that order.
    this.provideRxCacheProvider = DoubleCheck.provider(ClientModule_ProvideRxCacheFactory.create(builder.clientModule, provideCacheFileProvider));

    this.provideCommonServiceProvider2 = DoubleCheck.provider(CacheModule_ProvideCommonServiceFactory.create(builder.cacheModule, provideRxCacheProvider));

    this.cacheManagerProvider = DoubleCheck.provider(CacheManager_Factory.create(provideCommonServiceProvider2));

    this.provideResponseErroListenerProvider = DoubleCheck.provider(GlobeConfigModule_ProvideResponseErroListenerFactory.create(builder.globeConfigModule));

    // The error handler needs both the Application and the config module's response error
    // listener.
    this.proRxErrorHandlerProvider = DoubleCheck.provider(ClientModule_ProRxErrorHandlerFactory.create(builder.clientModule, provideApplicationProvider, provideResponseErroListenerProvider));

    this.glideImageLoaderStrategyProvider = DoubleCheck.provider(GlideImageLoaderStrategy_Factory.create());

    this.provideImageLoaderStrategyProvider = DoubleCheck.provider(ImageModule_ProvideImageLoaderStrategyFactory.create(builder.imageModule, glideImageLoaderStrategyProvider));

    this.imageLoaderProvider = DoubleCheck.provider(ImageLoader_Factory.create(provideImageLoaderStrategyProvider));

    // The remaining bindings depend only on their own module, so their position within this method
    // does not matter.
    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));

    this.provideAppManagerProvider = DoubleCheck.provider(ClientModule_ProvideAppManagerFactory.create(builder.clientModule));

    this.provideHandlerProvider = DoubleCheck.provider(AppModule_ProvideHandlerFactory.create(builder.appModule));

    this.provideCacheProvider2 = DoubleCheck.provider(CacheModule_ProvideCacheFactory.create(builder.cacheModule));

    this.providePushManagerProvider = DoubleCheck.provider(AppModule_ProvidePushManagerFactory.create(builder.appModule));
  }

  /**
   * Each accessor below returns its provider's cached value, and the first call to any of them
   * builds that object and whatever it depends on. For example, the first serviceManager() call
   * creates the cache file, Cache, interceptors, client, Retrofit and the five services, so a
   * later okHttpClient() call builds nothing new.
   */
  @Override
  public Application application() {
    return provideApplicationProvider.get();
  }

  @Override
  public ServiceManager serviceManager() {
    return serviceManagerProvider.get();
  }

  @Override
  public Retrofit retrofitManager() {
    return provideRetrofitProvider.get();
  }

  @Override
  public CacheManager cacheManager() {
    return cacheManagerProvider.get();
  }

  @Override
  public RxErrorHandler rxErrorHandler() {
    return proRxErrorHandlerProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    return provideClientProvider.get();
  }

  @Override
  public ImageLoader imageLoader() {
    return imageLoaderProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  @Override
  public AppManager appManager() {
    return provideAppManagerProvider.get();
  }

  @Override
  public Handler getHandler() {
    return provideHandlerProvider.get();
  }

  @Override
  public ICache getCacheUtil() {
    return provideCacheProvider2.get();
  }

  @Override
  public UnionPushManager getPushManager() {
    return providePushManagerProvider.get();
  }

  /**
   * Collects modules before build(). The setters return the builder for chaining, and calling a
   * setter twice keeps the last value.
   */
  public static final class Builder {
    private AppModule appModule;

    private ClientModule clientModule;

    private GlobeConfigModule globeConfigModule;

    private ServiceModule serviceModule;

    private ImageModule imageModule;

    private CacheModule cacheModule;

    private Builder() {
    }

    /**
     * AppModule, ClientModule and GlobeConfigModule must be set, or an IllegalStateException
     * naming the missing class is thrown; the other three are created with their no-argument
     * constructors. The defaults are stored in the builder, so a second build() reuses those
     * module objects while still getting a fresh component with its own cached instances.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (clientModule == null) {
        throw new IllegalStateException(ClientModule.class.getCanonicalName() + " must be set");
      }
      if (globeConfigModule == null) {
        throw new IllegalStateException(GlobeConfigModule.class.getCanonicalName() + " must be set");
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      if (imageModule == null) {
        this.imageModule = new ImageModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Setters reject null at once with a NullPointerException, so a null module never reaches
     * build().
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder clientModule(ClientModule clientModule) {
      this.clientModule = Preconditions.checkNotNull(clientModule);
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder imageModule(ImageModule imageModule) {
      this.imageModule = Preconditions.checkNotNull(imageModule);
      return this;
    }

    public Builder cacheModule(CacheModule cacheModule) {
      this.cacheModule = Preconditions.checkNotNull(cacheModule);
      return this;
    }

    public Builder globeConfigModule(GlobeConfigModule globeConfigModule) {
      this.globeConfigModule = Preconditions.checkNotNull(globeConfigModule);
      return this;
    }
  }
}
