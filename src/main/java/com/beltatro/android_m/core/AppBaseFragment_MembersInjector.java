/*
 * Sets the mPresenter field of an AppBaseFragment from a Provider. injectMembers rejects a null
 * target, while the static injectMPresenter assigns with no check. Each call asks the provider
 * again, so whether fragments share a presenter depends only on that provider's scope.
 */
package com.beltatro.android_m.core;

import com.beltatro.commonlibrary.mvp.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills mPresenter on AppBaseFragment. The screens' own injectors call injectMPresenter.
 */
public final class AppBaseFragment_MembersInjector<P extends BasePresenter>
    implements MembersInjector<AppBaseFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public AppBaseFragment_MembersInjector(Provider<P> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter> MembersInjector<AppBaseFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new AppBaseFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppBaseFragment<P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This runs when the fragment's setupFragmentComponent injects it in onCreate, which happens
    // before any view callback can use the presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <P extends BasePresenter> void injectMPresenter(
      AppBaseFragment<P> instance, Provider<P> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
