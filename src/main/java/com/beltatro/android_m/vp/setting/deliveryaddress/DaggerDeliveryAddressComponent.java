/*
 * Dagger component that wires the delivery address fragments to their presenter. The Builder
 * collects a DAPresenterModule and an AppComponent, and initialize() builds the provider graph
 * once, in dependency order. ServiceManager, CacheManager and RxErrorHandler come from the
 * AppComponent. UserModel is built from the first two, the module maps it to the Model, and the
 * presenter factory combines that Model with the module's View and the error handler. Both inject
 * methods feed the same presenter provider into the fragment's injected presenter field.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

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
public final class DaggerDeliveryAddressComponent implements DeliveryAddressComponent {
  private Provider<UserModel> userModelProvider;

  private Provider<DeliveryAddressContract.Model> provideModelProvider;

  private Provider<DeliveryAddressContract.View> provideViewProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<DeliveryAddressPresenter> deliveryAddressPresenterProvider;

  private MembersInjector<DeliveryEditFragment> deliveryEditFragmentMembersInjector;

  private MembersInjector<DeliveryAddressFragment> deliveryAddressFragmentMembersInjector;

  /**
   * Only Builder.build() calls this constructor, and build() has already checked that both the
   * module and the AppComponent are present.
   */
  private DaggerDeliveryAddressComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // This provider is not cached: every get() asks the AppComponent again and throws a
    // NullPointerException if it returns null.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // The AppComponent is captured when initialize runs, so later changes to the builder do
          // not affect this provider.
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

    // DoubleCheck keeps the first UserModel it creates, so one component instance shares one
    // model. The no-op members injector means no fields are injected into it after construction.
    this.userModelProvider =
        DoubleCheck.provider(
            UserModel_Factory.create(
                MembersInjectors.<UserModel>noOp(), serviceManagerProvider, cacheManagerProvider));

    // Because the UserModel provider is cached, the Model handed to the presenter is that same
    // shared UserModel instance.
    this.provideModelProvider =
        DoubleCheck.provider(
            DAPresenterModule_ProvideModelFactory.create(builder.dAPresenterModule, userModelProvider));

    // The View binding is cached too, so every presenter built by this component gets the fragment
    // given to DAPresenterModule.
    this.provideViewProvider =
        DoubleCheck.provider(
            DAPresenterModule_ProvideViewFactory.create(builder.dAPresenterModule));

    this.rxErrorHandlerProvider =
        new Factory<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Unlike the model and view providers, this one is not wrapped in DoubleCheck, so the
    // component itself keeps no single presenter instance.
    this.deliveryAddressPresenterProvider =
        DeliveryAddressPresenter_Factory.create(
            MembersInjectors.<DeliveryAddressPresenter>noOp(),
            provideModelProvider,
            provideViewProvider,
            rxErrorHandlerProvider);

    // Both fragment injectors read from the same presenter provider built just above, so both
    // fragments get presenters from the same factory.
    this.deliveryEditFragmentMembersInjector =
        DeliveryEditFragment_MembersInjector.create(deliveryAddressPresenterProvider);

    this.deliveryAddressFragmentMembersInjector =
        DeliveryAddressFragment_MembersInjector.create(deliveryAddressPresenterProvider);
  }

  @Override
  public void inject(DeliveryEditFragment fragment) {
    deliveryEditFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DeliveryAddressFragment fragment) {
    deliveryAddressFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private DAPresenterModule dAPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each of the two required parts must be set before build(); a missing one throws
     * IllegalStateException naming that type.
     */
    public DeliveryAddressComponent build() {
      if (dAPresenterModule == null) {
        throw new IllegalStateException(DAPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeliveryAddressComponent(this);
    }

    public Builder dAPresenterModule(DAPresenterModule dAPresenterModule) {
      // Passing null fails right away with a NullPointerException instead of being reported later
      // by build().
      this.dAPresenterModule = Preconditions.checkNotNull(dAPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
