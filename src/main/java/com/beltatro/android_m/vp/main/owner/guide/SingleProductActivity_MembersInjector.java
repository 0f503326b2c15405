/*
 * Injects a SingleProductActivity by passing its stored GuidePresenter provider to
 * AppBaseActivity_MembersInjector.injectMPresenter.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import com.beltatro.android_m.core.AppBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleProductActivity_MembersInjector
    implements MembersInjector<SingleProductActivity> {
  private final Provider<GuidePresenter> mPresenterProvider;

  public SingleProductActivity_MembersInjector(Provider<GuidePresenter> mPresenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SingleProductActivity> create(
      Provider<GuidePresenter> mPresenterProvider) {
    return new SingleProductActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SingleProductActivity instance) {
    // A null activity is rejected with an explicit NullPointerException before delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
