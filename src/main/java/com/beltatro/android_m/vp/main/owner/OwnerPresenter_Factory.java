/*
 * Builds OwnerPresenter for dependency injection. get() calls the constructor with the model, view
 * and error handler from their providers, then runs the members injector to fill the fields marked
 * @Inject. That order means the injected fields are still unset while the constructor runs. A new
 * presenter is built on every get() call.
 */
package com.beltatro.android_m.vp.main.owner;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OwnerPresenter_Factory implements Factory<OwnerPresenter> {
  private final MembersInjector<OwnerPresenter> ownerPresenterMembersInjector;

  private final Provider<OwnerContract.Model> modelProvider;

  private final Provider<OwnerContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public OwnerPresenter_Factory(
      MembersInjector<OwnerPresenter> ownerPresenterMembersInjector,
      Provider<OwnerContract.Model> modelProvider,
      Provider<OwnerContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    // These asserts reject null providers only when the JVM runs with assertions enabled.
    assert ownerPresenterMembersInjector != null;
    this.ownerPresenterMembersInjector = ownerPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public OwnerPresenter get() {
    return MembersInjectors.injectMembers(
        ownerPresenterMembersInjector,
        new OwnerPresenter(
            modelProvider.get(), rootViewProvider.get(), handlerProvider.get()));
  }

  /**
   * Static entry point that only wraps the four arguments in a new factory.
   */
  public static Factory<OwnerPresenter> create(
      MembersInjector<OwnerPresenter> ownerPresenterMembersInjector,
      Provider<OwnerContract.Model> modelProvider,
      Provider<OwnerContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new OwnerPresenter_Factory(
        ownerPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider);
  }
}
