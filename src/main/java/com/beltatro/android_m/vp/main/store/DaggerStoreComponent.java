/*
 * Builds the object graph for StoreFragment, which is filled from a StorePresenter built from the
 * store model, the store view and an RxErrorHandler, with UserModel injected into the presenter's
 * members. Builder needs both a StoreModule and an AppComponent before build. initialize then
 * wires providers in dependency order, creating each one after the providers it reads. Service,
 * cache and error-handler bridges call the AppComponent on every get, while the models, the view
 * and the presenter are wrapped in DoubleCheck, so each is created once per component and then
 * reused.
 */
package com.beltatro.android_m.vp.main.store;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.model.CommonModel;
import com.beltatro.android_m.model.CommonModel_Factory;
import com.beltatro.android_m.model.UserModel;
import com.beltatro.android_m.model.UserModel_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerStoreComponent implements StoreComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<UserModel> userModelProvider;

  private MembersInjector<StorePresenter> storePresenterMembersInjector;

  private Provider<CommonModel> commonModelProvider;

  private Provider<StoreContract.Model> provideShoppingcartModelProvider;

  private Provider<StoreContract.View> provideShoppingcartViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<StorePresenter> storePresenterProvider;

  private MembersInjector<StoreFragment> storeFragmentMembersInjector;

  private DaggerStoreComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each AppComponent bridge calls the component method on every get and rejects a null result
    // at once, so a null surfaces here and not later.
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

    // UserModel and CommonModel share the service and cache providers above; noOp means neither
    // gets member injection.
    this.userModelProvider =
        DoubleCheck.provider(UserModel_Factory.create(MembersInjectors.<UserModel>noOp(), serviceManagerProvider, cacheManagerProvider));

    this.storePresenterMembersInjector = StorePresenter_MembersInjector.create(userModelProvider);

    this.commonModelProvider =
        DoubleCheck.provider(CommonModel_Factory.create(MembersInjectors.<CommonModel>noOp(), serviceManagerProvider, cacheManagerProvider));

    // The store module builds the contract model from the shared CommonModel instance.
    this.provideShoppingcartModelProvider =
        DoubleCheck.provider(
            StoreModule_ProvideShoppingcartModelFactory.create(builder.storeModule, commonModelProvider));

    this.provideShoppingcartViewProvider =
        DoubleCheck.provider(StoreModule_ProvideShoppingcartViewFactory.create(builder.storeModule));

    this.rxErrorHandlerProvider =
        new Factory<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Wired last because it reads the members injector and three providers assigned above; a field
    // read before its assignment would still be null and would be passed in as null.
    this.storePresenterProvider =
        DoubleCheck.provider(
            StorePresenter_Factory.create(
                storePresenterMembersInjector,
                provideShoppingcartModelProvider,
                provideShoppingcartViewProvider,
                rxErrorHandlerProvider));

    this.storeFragmentMembersInjector = StoreFragment_MembersInjector.create(storePresenterProvider);
  }

  @Override
  public void inject(StoreFragment f) {
    storeFragmentMembersInjector.injectMembers(f);
  }

  public static final class Builder {
    private StoreModule storeModule;

    private AppComponent appComponent;

    private Builder() {}

    public StoreComponent build() {
      // Both inputs are required; build throws IllegalStateException naming whichever one is
      // missing.
      if (storeModule == null) {
        throw new IllegalStateException(StoreModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStoreComponent(this);
    }

    public Builder storeModule(StoreModule storeModule) {
      // A null argument is rejected immediately instead of at build time.
      this.storeModule = Preconditions.checkNotNull(storeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
