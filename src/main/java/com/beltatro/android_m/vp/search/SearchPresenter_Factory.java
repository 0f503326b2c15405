/*
 * Builds a SearchPresenter for the injector. Each get call takes the model, root view and
 * RxErrorHandler from their providers, constructs the presenter, and then passes it through the
 * members injector so its field-injected members are set before it is returned. create is a static
 * shortcut for the constructor.
 */
package com.beltatro.android_m.vp.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> searchPresenterMembersInjector;
  private final Provider<SearchContract.Model> modelProvider;
  private final Provider<SearchContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> handlerProvider;

  public SearchPresenter_Factory(
      MembersInjector<SearchPresenter> searchPresenterMembersInjector,
      Provider<SearchContract.Model> modelProvider,
      Provider<SearchContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    // These null checks run only when JVM assertions are enabled.
    assert searchPresenterMembersInjector != null;
    this.searchPresenterMembersInjector = searchPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public SearchPresenter get() {
    // Injection must follow construction because the fields are filled on an existing instance;
    // injectMembers returns that same instance.
    return MembersInjectors.injectMembers(
        searchPresenterMembersInjector,
        new SearchPresenter(
            modelProvider.get(), rootViewProvider.get(), handlerProvider.get()));
  }

  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> searchPresenterMembersInjector,
      Provider<SearchContract.Model> modelProvider,
      Provider<SearchContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new SearchPresenter_Factory(
        searchPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider);
  }
}
