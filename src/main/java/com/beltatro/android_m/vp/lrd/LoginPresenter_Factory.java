/*
 * Factory that builds a LoginPresenter from a model, a view and an RxErrorHandler, each taken from
 * its provider, and then runs the members injector on the new presenter before returning it. Every
 * get() builds a new presenter. Reuse comes only from DoubleCheck in DaggerLoginComponent.
 */
package com.beltatro.android_m.vp.lrd;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * Run on each presenter after its constructor. DaggerLoginComponent passes a no-op injector, so
   * no fields are set after construction there.
   */
  private final MembersInjector<LoginPresenter> loginPresenterMembersInjector;
  private final Provider<LoginContract.Model> modelProvider;
  private final Provider<LoginContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> handlerProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<LoginContract.Model> modelProvider,
      Provider<LoginContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    assert loginPresenterMembersInjector != null;
    this.loginPresenterMembersInjector = loginPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public LoginPresenter get() {
    // The three providers are called in constructor-argument order: model, then view, then
    // handler. The presenter is returned only after member injection has run on it.
    return MembersInjectors.injectMembers(
        loginPresenterMembersInjector,
        new LoginPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get()));
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<LoginContract.Model> modelProvider,
      Provider<LoginContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new LoginPresenter_Factory(
        loginPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider);
  }
}
