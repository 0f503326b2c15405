/*
 * Supplies GuidePresenter instances for injection. It holds providers for the model, view and
 * RxErrorHandler plus a members injector. Each get() takes a fresh value from every provider,
 * constructs a new presenter, and runs members injection on it before returning it.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GuidePresenter_Factory implements Factory<GuidePresenter> {
  private final MembersInjector<GuidePresenter> guidePresenterMembersInjector;

  private final Provider<GuideContract.Model> modelProvider;

  private final Provider<GuideContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public GuidePresenter_Factory(
      MembersInjector<GuidePresenter> guidePresenterMembersInjector,
      Provider<GuideContract.Model> modelProvider,
      Provider<GuideContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled. Otherwise a
    // null provider is stored, and get() fails when it dereferences it.
    assert guidePresenterMembersInjector != null;
    this.guidePresenterMembersInjector = guidePresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public GuidePresenter get() {
    // The constructor runs before members injection, so injected fields are not yet set while the
    // constructor executes.
    return MembersInjectors.injectMembers(
        guidePresenterMembersInjector,
        new GuidePresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get()));
  }

  /**
   * Static entry point that matches the constructor but returns the Factory interface type.
   */
  public static Factory<GuidePresenter> create(
      MembersInjector<GuidePresenter> guidePresenterMembersInjector,
      Provider<GuideContract.Model> modelProvider,
      Provider<GuideContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new GuidePresenter_Factory(
        guidePresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider);
  }
}
