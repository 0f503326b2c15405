/*
 * A Dagger Factory that builds CollectAndAttentionPresenter from model, view and error-handler
 * providers, then runs a members injector on the new instance.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CollectAndAttentionPresenter_Factory implements Factory<CollectAndAttentionPresenter> {
  private final MembersInjector<CollectAndAttentionPresenter> collectAndAttentionPresenterMembersInjector;
  private final Provider<CollectAndAttentionContract.Model> modelProvider;
  private final Provider<CollectAndAttentionContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> handlerProvider;

  public CollectAndAttentionPresenter_Factory(
      MembersInjector<CollectAndAttentionPresenter> collectAndAttentionPresenterMembersInjector,
      Provider<CollectAndAttentionContract.Model> modelProvider,
      Provider<CollectAndAttentionContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    // These checks run only when Java assertions are enabled; otherwise null providers go
    // unchecked until get is called.
    assert collectAndAttentionPresenterMembersInjector != null;
    this.collectAndAttentionPresenterMembersInjector = collectAndAttentionPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public CollectAndAttentionPresenter get() {
    // Each call builds a new presenter from fresh provider values, and injects members only after
    // the constructor has run. Caching, if wanted, has to come from a wrapper such as DoubleCheck.
    return MembersInjectors.injectMembers(
        collectAndAttentionPresenterMembersInjector,
        new CollectAndAttentionPresenter(
            modelProvider.get(), rootViewProvider.get(), handlerProvider.get()));
  }

  /**
   * A static entry point that only forwards its four arguments to the constructor.
   */
  public static Factory<CollectAndAttentionPresenter> create(
      MembersInjector<CollectAndAttentionPresenter> collectAndAttentionPresenterMembersInjector,
      Provider<CollectAndAttentionContract.Model> modelProvider,
      Provider<CollectAndAttentionContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new CollectAndAttentionPresenter_Factory(
        collectAndAttentionPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider);
  }
}
