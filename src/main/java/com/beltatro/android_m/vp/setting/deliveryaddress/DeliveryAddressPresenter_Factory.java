/*
 * Builds DeliveryAddressPresenter instances for Dagger. It stores a members injector and three
 * providers; each get() pulls the model, view and error handler from those providers and passes
 * them to the presenter's package-private @Inject constructor. The new presenter then goes through
 * MembersInjectors.injectMembers with the stored injector before it is returned. The static create
 * method gives component wiring the same result as the constructor.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeliveryAddressPresenter_Factory implements Factory<DeliveryAddressPresenter> {
  private final MembersInjector<DeliveryAddressPresenter> deliveryAddressPresenterMembersInjector;
  private final Provider<DeliveryAddressContract.Model> userRepositoryProvider;
  private final Provider<DeliveryAddressContract.View> viewProvider;
  private final Provider<RxErrorHandler> handlerProvider;

  public DeliveryAddressPresenter_Factory(
      MembersInjector<DeliveryAddressPresenter> deliveryAddressPresenterMembersInjector, Provider<DeliveryAddressContract.Model> userRepositoryProvider, Provider<DeliveryAddressContract.View> viewProvider, Provider<RxErrorHandler> handlerProvider) {
    // These checks run only when assertions are enabled; otherwise a null argument is stored and
    // fails later in get().
    assert deliveryAddressPresenterMembersInjector != null;
    this.deliveryAddressPresenterMembersInjector = deliveryAddressPresenterMembersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public DeliveryAddressPresenter get() {
    // Each call constructs a new presenter, so whether the model and view are shared depends on
    // how their providers are scoped.
    return MembersInjectors.injectMembers(
        deliveryAddressPresenterMembersInjector,
        new DeliveryAddressPresenter(userRepositoryProvider.get(), viewProvider.get(), handlerProvider.get()));
  }

  /**
   * Same result as calling the constructor directly.
   */
  public static Factory<DeliveryAddressPresenter> create(
      MembersInjector<DeliveryAddressPresenter> deliveryAddressPresenterMembersInjector, Provider<DeliveryAddressContract.Model> userRepositoryProvider, Provider<DeliveryAddressContract.View> viewProvider, Provider<RxErrorHandler> handlerProvider) {  
    return new DeliveryAddressPresenter_Factory(deliveryAddressPresenterMembersInjector, userRepositoryProvider, viewProvider, handlerProvider);
  }
}
