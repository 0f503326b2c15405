/*
 * Sets the mPresenter field of an AppBaseActivity from a Provider. injectMembers rejects a null
 * target first, while the static injectMPresenter makes the same assignment with no null check.
 * Each call asks the provider again, so whether two activities get the same presenter depends only
 * on how that provider is scoped.
 */
package com.beltatro.android_m.core;

import com.beltatro.commonlibrary.mvp.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills mPresenter on AppBaseActivity. The screens' own injectors call injectMPresenter.
 */
public final class AppBaseActivity_MembersInjector<P extends BasePresenter>
    implements MembersInjector<AppBaseActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public AppBaseActivity_MembersInjector(Provider<P> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter> MembersInjector<AppBaseActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new AppBaseActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppBaseActivity<P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is set straight from the provider. A scoped provider returns its cached presenter;
    // an unscoped one builds a new presenter on every injection.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <P extends BasePresenter> void injectMPresenter(
      AppBaseActivity<P> instance, Provider<P> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
