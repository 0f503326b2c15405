/*
 * Builds RefundPresenter instances for dependency injection. Each get() call constructs a new
 * presenter from the model, view and error-handler providers, then runs the members injector so
 * commonModel is set before the instance is returned.
 */
package com.beltatro.android_m.vp.refund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RefundPresenter_Factory implements Factory<RefundPresenter> {
  /**
   * Applied after construction to fill the field-injected members.
   */
  private final MembersInjector<RefundPresenter> refundPresenterMembersInjector;
  private final Provider<RefundContract.Model> modelProvider;
  private final Provider<RefundContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> handlerProvider;

  public RefundPresenter_Factory(
      MembersInjector<RefundPresenter> refundPresenterMembersInjector,
      Provider<RefundContract.Model> modelProvider,
      Provider<RefundContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise null providers are
    // stored unchecked.
    assert refundPresenterMembersInjector != null;
    this.refundPresenterMembersInjector = refundPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Constructs a new presenter from the three providers' current values, then injects its fields;
   * the returned instance is the one that got injected.
   */
  @Override
  public RefundPresenter get() {
    return MembersInjectors.injectMembers(
        refundPresenterMembersInjector,
        new RefundPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get()));
  }

  /**
   * Static entry point that only forwards its arguments to the constructor.
   */
  public static Factory<RefundPresenter> create(
      MembersInjector<RefundPresenter> refundPresenterMembersInjector,
      Provider<RefundContract.Model> modelProvider,
      Provider<RefundContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new RefundPresenter_Factory(
        refundPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider);
  }
}
