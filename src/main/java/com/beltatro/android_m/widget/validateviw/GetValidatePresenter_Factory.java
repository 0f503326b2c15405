/*
 * Builds GetValidatePresenter instances from three providers, for the model, view and error
 * handler, then passes each new instance through a members injector. It does no caching itself.
 * DaggerGetValidateComponent wraps it in DoubleCheck so that the constructor runs once per
 * component.
 */
package com.beltatro.android_m.widget.validateviw;

import com.beltatro.android_m.vp.user.UserContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GetValidatePresenter_Factory implements Factory<GetValidatePresenter> {
  private final MembersInjector<GetValidatePresenter> getValidatePresenterMembersInjector;

  private final Provider<UserContract.Model> modelProvider;

  private final Provider<GetValidateContract.View> viewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public GetValidatePresenter_Factory(
      MembersInjector<GetValidatePresenter> getValidatePresenterMembersInjector,
      Provider<UserContract.Model> modelProvider,
      Provider<GetValidateContract.View> viewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    // These asserts only fire when assertions are enabled. Otherwise a null provider shows up
    // later, in get().
    assert getValidatePresenterMembersInjector != null;
    this.getValidatePresenterMembersInjector = getValidatePresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public GetValidatePresenter get() {
    // Every call reads each provider afresh and constructs a new presenter. With the no-op
    // injector that the component passes in, injectMembers returns the instance without setting
    // any further fields.
    return MembersInjectors.injectMembers(
        getValidatePresenterMembersInjector,
        new GetValidatePresenter(modelProvider.get(), viewProvider.get(), handlerProvider.get()));
  }

  public static Factory<GetValidatePresenter> create(
      MembersInjector<GetValidatePresenter> getValidatePresenterMembersInjector,
      Provider<UserContract.Model> modelProvider,
      Provider<GetValidateContract.View> viewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new GetValidatePresenter_Factory(
        getValidatePresenterMembersInjector, modelProvider, viewProvider, handlerProvider);
  }
}
