/*
 * Builds the object graph for the payment screen. initialize wires the providers so that app-wide
 * services come from an AppComponent, the model and view come from a PayModule, and a PayPresenter
 * is made from them. The Builder must receive both dependencies before build. inject then hands
 * the activity to a members injector that holds the presenter provider.
 */
package com.beltatro.android_m.vp.pay;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.model.PayModel;
import com.beltatro.android_m.model.PayModel_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerPayComponent implements PayComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  /**
   * Wrapped in DoubleCheck, so the first PayModel made is cached and reused for the life of this
   * component.
   */
  private Provider<PayModel> payModelProvider;

  private Provider<PayContract.Model> providePayModelProvider;

  private Provider<PayContract.View> providePayViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  /**
   * Not cached: each get builds a new PayPresenter from the scoped model and view plus the app
   * error handler.
   */
  private Provider<PayPresenter> payPresenterProvider;

  private MembersInjector<PayActivity> payActivityMembersInjector;

  private DaggerPayComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Providers are assigned in dependency order because each factory keeps the provider objects
    // it is given at create time. Moving a line below a line that uses its field would hand that
    // user null.
    this.serviceManagerProvider =
        new com_beltatro_android_m_core_di_AppComponent_serviceManager(builder.appComponent);

    this.cacheManagerProvider =
        new com_beltatro_android_m_core_di_AppComponent_cacheManager(builder.appComponent);

    this.payModelProvider =
        DoubleCheck.provider(
            PayModel_Factory.create(
                MembersInjectors.<PayModel>noOp(),
                serviceManagerProvider,
                cacheManagerProvider));

    // The module's model and view providers are wrapped in DoubleCheck to honour their activity
    // scope. Every presenter made by this component therefore shares one model and one view.
    this.providePayModelProvider =
        DoubleCheck.provider(
            PayModule_ProvidePayModelFactory.create(builder.payModule, payModelProvider));

    this.providePayViewProvider =
        DoubleCheck.provider(PayModule_ProvidePayViewFactory.create(builder.payModule));

    // Not cached here; each get asks the AppComponent again.
    this.rxErrorHandlerProvider =
        new com_beltatro_android_m_core_di_AppComponent_rxErrorHandler(builder.appComponent);

    this.payPresenterProvider =
        PayPresenter_Factory.create(
            MembersInjectors.<PayPresenter>noOp(),
            providePayModelProvider,
            providePayViewProvider,
            rxErrorHandlerProvider);

    this.payActivityMembersInjector =
        PayActivity_MembersInjector.create(payPresenterProvider);
  }

  @Override
  public void inject(PayActivity PayActivity) {
    payActivityMembersInjector.injectMembers(PayActivity);
  }

  public static final class Builder {
    private PayModule payModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are mandatory. A missing one fails here with IllegalStateException instead
     * of later inside a provider.
     */
    public PayComponent build() {
      if (payModule == null) {
        throw new IllegalStateException(PayModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPayComponent(this);
    }

    /**
     * Rejects null at the call rather than at build; calling it again replaces the earlier module.
     */
    public Builder payModule(PayModule payModule) {
      this.payModule = Preconditions.checkNotNull(payModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's serviceManager accessor to a Provider. Every get calls through and
   * turns a null result into a NullPointerException with the given message.
   */
  private static class com_beltatro_android_m_core_di_AppComponent_serviceManager
      implements Factory<ServiceManager> {
    private final AppComponent appComponent;

    com_beltatro_android_m_core_di_AppComponent_serviceManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceManager get() {
      return Preconditions.checkNotNull(
          appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for the cacheManager accessor, with the same null check on each get.
   */
  private static class com_beltatro_android_m_core_di_AppComponent_cacheManager
      implements Factory<CacheManager> {
    private final AppComponent appComponent;

    com_beltatro_android_m_core_di_AppComponent_cacheManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CacheManager get() {
      return Preconditions.checkNotNull(
          appComponent.cacheManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for the rxErrorHandler accessor, read afresh on each get.
   */
  private static class com_beltatro_android_m_core_di_AppComponent_rxErrorHandler
      implements Factory<RxErrorHandler> {
    private final AppComponent appComponent;

    com_beltatro_android_m_core_di_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
