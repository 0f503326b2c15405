/*
 * Builds OrderPresenter instances for Dagger. Each get call takes fresh values from the model,
 * view and error-handler providers, constructs a presenter, then runs the members injector on it
 * before returning it. create only wraps the constructor.
 */
package com.beltatro.android_m.vp.order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OrderPresenter_Factory implements Factory<OrderPresenter> {
  private final MembersInjector<OrderPresenter> orderPresenterMembersInjector;

  private final Provider<OrderContract.Model> modelProvider;

  private final Provider<OrderContract.ConfirmOrderView> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public OrderPresenter_Factory(
      MembersInjector<OrderPresenter> orderPresenterMembersInjector,
      Provider<OrderContract.Model> modelProvider,
      Provider<OrderContract.ConfirmOrderView> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    // These null checks are assert statements, so they take effect only when the JVM runs with
    // assertions enabled.
    assert orderPresenterMembersInjector != null;
    this.orderPresenterMembersInjector = orderPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public OrderPresenter get() {
    // Member injection runs after construction, so injected fields are not yet set while the
    // OrderPresenter constructor runs.
    return MembersInjectors.injectMembers(
        orderPresenterMembersInjector,
        new OrderPresenter(
            modelProvider.get(), rootViewProvider.get(), handlerProvider.get()));
  }

  public static Factory<OrderPresenter> create(
      MembersInjector<OrderPresenter> orderPresenterMembersInjector,
      Provider<OrderContract.Model> modelProvider,
      Provider<OrderContract.ConfirmOrderView> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new OrderPresenter_Factory(
        orderPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider);
  }
}
