/*
 * Builds the object graph for the points record screen. Three providers read the service manager,
 * cache manager and error handler from the supplied AppComponent. A DoubleCheck-cached UserModel
 * is built from the first two and exposed as the contract model, and the module supplies the view.
 * A presenter factory combines model, view and error handler, and inject hands that presenter
 * provider to the activity's members injector. A Builder must receive both the module and the
 * AppComponent before build() succeeds.
 */
package com.beltatro.android_m.vp.main.owner.integral;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.model.UserModel;
import com.beltatro.android_m.model.UserModel_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class DaggerIntegralRecordComponent implements IntegralRecordComponent {
  private MembersInjector<IntegralRecordActivity> integralRecordActivityMembersInjector;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<UserModel> userModelProvider;

  private Provider<IntegralRecordContract.Model> provideIntegralModelProvider;

  private Provider<IntegralRecordContract.View> provideIntegralViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<IntegralRecordPresenter> integralRecordPresenterProvider;

  /**
   * build() has already checked the builder, so initialize can read its module and AppComponent
   * directly.
   */
  private DaggerIntegralRecordComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is created before any provider that takes it as an argument. So
   * the service and cache managers come before UserModel, the model comes before the presenter,
   * and the presenter comes before the members injector.
   */
  private void initialize(final Builder builder) {
    // Delegates to the AppComponent on every get. If that returns null, it fails with a
    // NullPointerException instead of passing null on to UserModel.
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

    // DoubleCheck caches the first UserModel, so every later request within this component gets
    // the same instance.
    this.userModelProvider =
        DoubleCheck.provider(
            UserModel_Factory.create(
                MembersInjectors.<UserModel>noOp(), serviceManagerProvider, cacheManagerProvider));

    // The contract model is whatever provideIntegralModel returns for the cached UserModel, and it
    // is cached again here, matching the @ActivityScope on the module method.
    this.provideIntegralModelProvider =
        DoubleCheck.provider(
            IntegralRecordModule_ProvideIntegralModelFactory.create(
                builder.integralRecordModule, userModelProvider));

    this.provideIntegralViewProvider =
        DoubleCheck.provider(
            IntegralRecordModule_ProvideIntegralViewFactory.create(builder.integralRecordModule));

    this.rxErrorHandlerProvider =
        new Factory<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // This provider is not wrapped in DoubleCheck, so each get constructs a new presenter from the
    // cached model and view and the current error handler.
    this.integralRecordPresenterProvider =
        IntegralRecordPresenter_Factory.create(
            MembersInjectors.<IntegralRecordPresenter>noOp(),
            provideIntegralModelProvider,
            provideIntegralViewProvider,
            rxErrorHandlerProvider);

    this.integralRecordActivityMembersInjector =
        IntegralRecordActivity_MembersInjector.create(integralRecordPresenterProvider);
  }

  /**
   * Delegates to the members injector, which throws if activity is null.
   */
  @Override
  public void inject(IntegralRecordActivity activity) {
    integralRecordActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private IntegralRecordModule integralRecordModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required. A missing one fails here with an IllegalStateException
     * naming the missing type, instead of a null dereference later in initialize.
     */
    public IntegralRecordComponent build() {
      if (integralRecordModule == null) {
        throw new IllegalStateException(IntegralRecordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIntegralRecordComponent(this);
    }

    /**
     * Null is rejected immediately, so build() can only see null when this setter was never
     * called.
     */
    public Builder integralRecordModule(IntegralRecordModule integralRecordModule) {
      this.integralRecordModule = Preconditions.checkNotNull(integralRecordModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
