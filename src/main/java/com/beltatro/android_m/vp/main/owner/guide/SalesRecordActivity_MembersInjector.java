/*
 * Injects a SalesRecordActivity by passing its stored GuidePresenter provider to
 * AppBaseActivity_MembersInjector.injectMPresenter. It is created through create or its
 * constructor with that provider.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import com.beltatro.android_m.core.AppBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SalesRecordActivity_MembersInjector
    implements MembersInjector<SalesRecordActivity> {
  private final Provider<GuidePresenter> mPresenterProvider;

  public SalesRecordActivity_MembersInjector(Provider<GuidePresenter> mPresenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SalesRecordActivity> create(
      Provider<GuidePresenter> mPresenterProvider) {
    return new SalesRecordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SalesRecordActivity instance) {
    // A null activity is rejected with an explicit NullPointerException before anything is
    // injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
