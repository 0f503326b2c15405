/*
 * Dagger's implementation of AdvertComponent, wiring the providers needed to inject
 * SplashActivity. initialize creates the providers in dependency order, since each factory stores
 * the providers it is given when it is created. ServiceManager, CacheManager and RxErrorHandler
 * are fetched from AppComponent on every get. CommonModel, the Model, the View and AdvertPresenter
 * are wrapped in DoubleCheck, so each is created once per component instance. The Builder insists
 * on both AdvertModule and AppComponent before it builds.
 */
package com.beltatro.android_m.vp.splash;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.model.CommonModel;
import com.beltatro.android_m.model.CommonModel_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerAdvertComponent implements AdvertComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<CommonModel> commonModelProvider;

  private Provider<AdvertContract.Model> provideAdvertModelProvider;

  private Provider<AdvertContract.View> provideAdvertViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AdvertPresenter> advertPresenterProvider;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private DaggerAdvertComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The anonymous factories copy builder.appComponent into a field when created, so they keep
    // that component even if the builder changes later.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            return Preconditions.checkNotNull(
                appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.cacheManagerProvider =
        new Factory<CacheManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CacheManager get() {
            return Preconditions.checkNotNull(
                appComponent.cacheManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck caches the first CommonModel made, so the Model binding and the presenter share
    // it within this component.
    this.commonModelProvider =
        DoubleCheck.provider(
            CommonModel_Factory.create(
                MembersInjectors.<CommonModel>noOp(), serviceManagerProvider, cacheManagerProvider));

    this.provideAdvertModelProvider =
        DoubleCheck.provider(
            AdvertModule_ProvideAdvertModelFactory.create(builder.advertModule, commonModelProvider));

    // Cached once, so every injection from this component gets the view the module was built with.
    this.provideAdvertViewProvider =
        DoubleCheck.provider(AdvertModule_ProvideAdvertViewFactory.create(builder.advertModule));

    this.rxErrorHandlerProvider =
        new Factory<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // With DoubleCheck, repeated inject calls on this component supply the same AdvertPresenter.
    this.advertPresenterProvider =
        DoubleCheck.provider(
            AdvertPresenter_Factory.create(
                MembersInjectors.<AdvertPresenter>noOp(),
                provideAdvertModelProvider,
                provideAdvertViewProvider,
                rxErrorHandlerProvider));

    // Assigned last because it needs advertPresenterProvider to exist already.
    this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(advertPresenterProvider);
  }

  @Override
  public void inject(SplashActivity activity) {
    // Sets SplashActivity's injected fields from the presenter provider.
    splashActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AdvertModule advertModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming whichever required part is still unset, checking the
     * module first.
     */
    public AdvertComponent build() {
      if (advertModule == null) {
        throw new IllegalStateException(AdvertModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAdvertComponent(this);
    }

    public Builder advertModule(AdvertModule advertModule) {
      // A null module is rejected here, before build is reached.
      this.advertModule = Preconditions.checkNotNull(advertModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
