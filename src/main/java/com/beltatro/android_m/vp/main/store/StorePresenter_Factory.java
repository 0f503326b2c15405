/*
 * Builds a new StorePresenter on each get from the model, view and error-handler providers, then
 * runs the members injector on it. Because of that order, the field-injected UserModel is still
 * null while the constructor runs and is filled before the presenter is returned.
 */
package com.beltatro.android_m.vp.main.store;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class StorePresenter_Factory implements Factory<StorePresenter> {
  private final MembersInjector<StorePresenter> storePresenterMembersInjector;
  private final Provider<StoreContract.Model> modelProvider;
  private final Provider<StoreContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> handlerProvider;

  public StorePresenter_Factory(
      MembersInjector<StorePresenter> storePresenterMembersInjector,
      Provider<StoreContract.Model> modelProvider,
      Provider<StoreContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {  
    // These asserts take effect only when assertions are enabled.
    assert storePresenterMembersInjector != null;
    this.storePresenterMembersInjector = storePresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public StorePresenter get() {  
    // The constructor runs first, and only then are the injected fields set on the new instance.
    return MembersInjectors.injectMembers(
        storePresenterMembersInjector, new StorePresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get()));
  }

  public static Factory<StorePresenter> create(
      MembersInjector<StorePresenter> storePresenterMembersInjector,
      Provider<StoreContract.Model> modelProvider,
      Provider<StoreContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {  
    return new StorePresenter_Factory(storePresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider);
  }
}
