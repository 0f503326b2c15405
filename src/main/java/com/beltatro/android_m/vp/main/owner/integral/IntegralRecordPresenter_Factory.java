/*
 * Creates a new IntegralRecordPresenter on every get, then runs the supplied members injector on
 * the result. The model, root view and error handler are pulled from their providers at that
 * moment. The component passes a no-op injector, so in practice get amounts to the constructor
 * call. Nothing is cached here, so callers that need one shared presenter must cache it
 * themselves.
 */
package com.beltatro.android_m.vp.main.owner.integral;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class IntegralRecordPresenter_Factory implements Factory<IntegralRecordPresenter> {
  private final MembersInjector<IntegralRecordPresenter> integralRecordPresenterMembersInjector;

  private final Provider<IntegralRecordContract.Model> modelProvider;

  private final Provider<IntegralRecordContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public IntegralRecordPresenter_Factory(
      MembersInjector<IntegralRecordPresenter> integralRecordPresenterMembersInjector,
      Provider<IntegralRecordContract.Model> modelProvider,
      Provider<IntegralRecordContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    assert integralRecordPresenterMembersInjector != null;
    this.integralRecordPresenterMembersInjector = integralRecordPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Providers are read in constructor-argument order: model, then view, then handler. A provider
   * that throws stops construction before the presenter exists.
   */
  @Override
  public IntegralRecordPresenter get() {
    return MembersInjectors.injectMembers(
        integralRecordPresenterMembersInjector,
        new IntegralRecordPresenter(
            modelProvider.get(), rootViewProvider.get(), handlerProvider.get()));
  }

  public static Factory<IntegralRecordPresenter> create(
      MembersInjector<IntegralRecordPresenter> integralRecordPresenterMembersInjector,
      Provider<IntegralRecordContract.Model> modelProvider,
      Provider<IntegralRecordContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new IntegralRecordPresenter_Factory(
        integralRecordPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider);
  }
}
