/*
 * Builds SplashPresenter instances: the constructor keeps four providers, and each get() pulls the
 * model, view and error handler from them, constructs a fresh presenter, then runs the members
 * injector over it. Nothing is cached here, so a caller that needs one shared presenter must wrap
 * this factory, for example in DoubleCheck.
 */
package com.beltatro.android_m.vp.splash;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final MembersInjector<SplashPresenter> splashPresenterMembersInjector;
  private final Provider<SplashContract.Model> modelProvider;
  private final Provider<SplashContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> handlerProvider;

  public SplashPresenter_Factory(
      MembersInjector<SplashPresenter> splashPresenterMembersInjector,
      Provider<SplashContract.Model> modelProvider,
      Provider<SplashContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later, inside get().
    assert splashPresenterMembersInjector != null;
    this.splashPresenterMembersInjector = splashPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public SplashPresenter get() {
    // Arguments are evaluated left to right, so model, view and handler are fetched in that order;
    // injectMembers then returns the same instance once member injection is done.
    return MembersInjectors.injectMembers(
        splashPresenterMembersInjector,
        new SplashPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get()));
  }

  /**
   * Static entry point for wiring this factory into a component; it only forwards to the
   * constructor.
   */
  public static Factory<SplashPresenter> create(
      MembersInjector<SplashPresenter> splashPresenterMembersInjector,
      Provider<SplashContract.Model> modelProvider,
      Provider<SplashContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new SplashPresenter_Factory(
        splashPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider);
  }
}
