/*
 * A Dagger Factory that builds a ShoppingcartPresenter through its injected constructor from the
 * model, view and error-handler providers, then runs members injection on the new instance. Each
 * get() call asks every provider again and returns a new presenter. create is the static entry
 * point that wraps the same four arguments. The null checks in the constructor only run when Java
 * assertions are enabled.
 */
package com.beltatro.android_m.vp.main.shoppingcart;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ShoppingcartPresenter_Factory implements Factory<ShoppingcartPresenter> {
  private final MembersInjector<ShoppingcartPresenter> shoppingcartPresenterMembersInjector;

  private final Provider<ShoppingcartContract.Model> modelProvider;

  private final Provider<ShoppingcartContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public ShoppingcartPresenter_Factory(
      MembersInjector<ShoppingcartPresenter> shoppingcartPresenterMembersInjector,
      Provider<ShoppingcartContract.Model> modelProvider,
      Provider<ShoppingcartContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    assert shoppingcartPresenterMembersInjector != null;
    this.shoppingcartPresenterMembersInjector = shoppingcartPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public ShoppingcartPresenter get() {
    // Construction happens first and members injection second, so injected fields are set only
    // after the constructor has finished.
    return MembersInjectors.injectMembers(
        shoppingcartPresenterMembersInjector,
        new ShoppingcartPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get()));
  }

  public static Factory<ShoppingcartPresenter> create(
      MembersInjector<ShoppingcartPresenter> shoppingcartPresenterMembersInjector,
      Provider<ShoppingcartContract.Model> modelProvider,
      Provider<ShoppingcartContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new ShoppingcartPresenter_Factory(
        shoppingcartPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider);
  }
}
