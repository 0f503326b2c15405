/*
 * Wires the order screen's dependencies and injects them into ConfirmOrderActivity. The Builder
 * must receive both an OrderModule and an AppComponent before build. initialize then chains
 * providers in dependency order: service and cache managers from AppComponent feed a cached
 * OrderModel, which the module exposes as OrderContract.Model. The module's view and
 * AppComponent's error handler join that model in the presenter provider, which the activity
 * injector uses on each inject call.
 */
package com.beltatro.android_m.vp.order;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.model.OrderModel;
import com.beltatro.android_m.model.OrderModel_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerOrderComponent implements OrderComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<OrderModel> orderModelProvider;

  private Provider<OrderContract.Model> provideOrderModelProvider;

  private Provider<OrderContract.ConfirmOrderView> provideConfirmViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<OrderPresenter> orderPresenterProvider;

  private MembersInjector<ConfirmOrderActivity> confirmOrderActivityMembersInjector;

  private DaggerOrderComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order of assignment matters: each provider is created after the providers it is passed, so
   * moving a line above its inputs would hand a still-null field to the next factory.
   */
  private void initialize(final Builder builder) {
    this.serviceManagerProvider = new Factory<ServiceManager>() {
      // Each anonymous factory keeps the AppComponent captured at initialize time and asks it
      // again on every get, failing fast with a NullPointerException if it returns null.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ServiceManager get() {
        return Preconditions.checkNotNull(
            appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.cacheManagerProvider = new Factory<CacheManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public CacheManager get() {
        return Preconditions.checkNotNull(
            appComponent.cacheManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck caches the first OrderModel built, so every model lookup in this component
    // shares one instance; the no-op members injector means no fields are injected into it.
    this.orderModelProvider = DoubleCheck.provider(OrderModel_Factory.create(MembersInjectors.<OrderModel>noOp(), serviceManagerProvider, cacheManagerProvider));
    this.provideOrderModelProvider = DoubleCheck.provider(OrderModule_ProvideOrderModelFactory.create(builder.orderModule, orderModelProvider));
    this.provideConfirmViewProvider = DoubleCheck.provider(OrderModule_ProvideConfirmViewFactory.create(builder.orderModule));
    this.rxErrorHandlerProvider = new Factory<RxErrorHandler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RxErrorHandler get() {
        return Preconditions.checkNotNull(
            appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Unlike the model and view providers, the presenter provider is not wrapped in DoubleCheck,
    // so nothing caches the presenter at this level.
    this.orderPresenterProvider = OrderPresenter_Factory.create(MembersInjectors.<OrderPresenter>noOp(), provideOrderModelProvider, provideConfirmViewProvider, rxErrorHandlerProvider);
    this.confirmOrderActivityMembersInjector = ConfirmOrderActivity_MembersInjector.create(orderPresenterProvider);
  }

  @Override
  public void inject(ConfirmOrderActivity activity) {
    confirmOrderActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private OrderModule orderModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is checked before the AppComponent, so when both are missing the error names
     * OrderModule.
     */
    public OrderComponent build() {
      if (orderModule == null) {
        throw new IllegalStateException(OrderModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderComponent(this);
    }

    public Builder orderModule(OrderModule orderModule) {
      // Passing null throws here at once rather than later at build.
      this.orderModule = Preconditions.checkNotNull(orderModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
