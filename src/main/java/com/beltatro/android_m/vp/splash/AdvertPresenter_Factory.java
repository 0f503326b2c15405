/*
 * A Dagger factory that builds an AdvertPresenter from three providers and then runs a members
 * injector on it. get pulls a fresh Model, View and RxErrorHandler each time it is called. Whether
 * those are shared instances depends on the providers passed in. DaggerAdvertComponent wraps this
 * factory in DoubleCheck, so one presenter exists per component.
 */
package com.beltatro.android_m.vp.splash;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AdvertPresenter_Factory implements Factory<AdvertPresenter> {
  private final MembersInjector<AdvertPresenter> advertPresenterMembersInjector;

  private final Provider<AdvertContract.Model> modelProvider;

  private final Provider<AdvertContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public AdvertPresenter_Factory(
      MembersInjector<AdvertPresenter> advertPresenterMembersInjector,
      Provider<AdvertContract.Model> modelProvider,
      Provider<AdvertContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    assert advertPresenterMembersInjector != null;
    this.advertPresenterMembersInjector = advertPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public AdvertPresenter get() {
    // Constructor injection happens first, then member injection runs on the new instance, which
    // is returned.
    return MembersInjectors.injectMembers(
        advertPresenterMembersInjector,
        new AdvertPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get()));
  }

  public static Factory<AdvertPresenter> create(
      MembersInjector<AdvertPresenter> advertPresenterMembersInjector,
      Provider<AdvertContract.Model> modelProvider,
      Provider<AdvertContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new AdvertPresenter_Factory(
        advertPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider);
  }
}
