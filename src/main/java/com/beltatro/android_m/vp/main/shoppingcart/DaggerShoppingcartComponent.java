/*
 * Builds the object graph for the shopping cart screens. A Builder collects an AppComponent and a
 * ShoppingcartModule. initialize then chains providers from the app-level service manager, cache
 * manager and error handler through UserModel and the module's model and view, up to
 * ShoppingcartPresenter. Cached providers mean one component instance creates its UserModel,
 * model, view and presenter at most once each. The two inject methods pass that presenter into a
 * ShoppingCartFragment or a CategoryFragment.
 */
package com.beltatro.android_m.vp.main.shoppingcart;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.model.UserModel;
import com.beltatro.android_m.model.UserModel_Factory;
import com.beltatro.android_m.vp.main.home.CategoryFragment;
import com.beltatro.android_m.vp.main.home.CategoryFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires ServiceManager, CacheManager and RxErrorHandler from AppComponent together with
 * ShoppingcartModule into one ShoppingcartPresenter, shared by the fragments this component
 * injects.
 */
public final class DaggerShoppingcartComponent implements ShoppingcartComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<UserModel> userModelProvider;

  private Provider<ShoppingcartContract.Model> provideShoppingcartModelProvider;

  private Provider<ShoppingcartContract.View> provideShoppingcartViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ShoppingcartPresenter> shoppingcartPresenterProvider;

  private MembersInjector<ShoppingCartFragment> shoppingCartFragmentMembersInjector;

  private MembersInjector<CategoryFragment> categoryFragmentMembersInjector;

  /**
   * Only the Builder calls this, after build has checked both inputs, so initialize can read them
   * directly.
   */
  private DaggerShoppingcartComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Not cached: each get asks the AppComponent again and throws NullPointerException with this
    // message if it returns null; the cache manager and error handler providers below work the
    // same way.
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

    // DoubleCheck keeps the first UserModel built and returns it on later calls, so everything in
    // this component that needs one gets the same instance.
    this.userModelProvider =
        DoubleCheck.provider(
            UserModel_Factory.create(
                MembersInjectors.<UserModel>noOp(), serviceManagerProvider, cacheManagerProvider));

    // Depends on userModelProvider, so that field must be assigned first; the assignments here
    // follow dependency order.
    this.provideShoppingcartModelProvider =
        DoubleCheck.provider(
            ShoppingcartModule_ProvideShoppingcartModelFactory.create(
                builder.shoppingcartModule, userModelProvider));

    this.provideShoppingcartViewProvider =
        DoubleCheck.provider(
            ShoppingcartModule_ProvideShoppingcartViewFactory.create(builder.shoppingcartModule));

    this.rxErrorHandlerProvider =
        new Factory<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Built from the cached model and view plus the error handler; cached itself, so each fragment
    // injected by one component instance receives the same presenter.
    this.shoppingcartPresenterProvider =
        DoubleCheck.provider(
            ShoppingcartPresenter_Factory.create(
                MembersInjectors.<ShoppingcartPresenter>noOp(),
                provideShoppingcartModelProvider,
                provideShoppingcartViewProvider,
                rxErrorHandlerProvider));

    this.shoppingCartFragmentMembersInjector =
        ShoppingCartFragment_MembersInjector.create(shoppingcartPresenterProvider);

    // CategoryFragment draws its presenter from the same cached provider as ShoppingCartFragment.
    this.categoryFragmentMembersInjector =
        CategoryFragment_MembersInjector.create(shoppingcartPresenterProvider);
  }

  @Override
  public void inject(ShoppingCartFragment fragment) {
    shoppingCartFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CategoryFragment fragment) {
    categoryFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ShoppingcartModule shoppingcartModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the missing input before any provider is built.
     */
    public ShoppingcartComponent build() {
      if (shoppingcartModule == null) {
        throw new IllegalStateException(ShoppingcartModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerShoppingcartComponent(this);
    }

    public Builder shoppingcartModule(ShoppingcartModule shoppingcartModule) {
      // Rejects null at once, so a null module fails here rather than in build.
      this.shoppingcartModule = Preconditions.checkNotNull(shoppingcartModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
