/*
 * Injects IntegralRecordActivity by handing its presenter provider to
 * AppBaseActivity_MembersInjector.injectMPresenter, which fills the activity's mPresenter. The
 * constructor and create only store the provider. injectMembers rejects a null activity with
 * NullPointerException before delegating.
 */
package com.beltatro.android_m.vp.main.owner.integral;

import com.beltatro.android_m.core.AppBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class IntegralRecordActivity_MembersInjector implements MembersInjector<IntegralRecordActivity> {
  private final Provider<IntegralRecordPresenter> mPresenterProvider;

  public IntegralRecordActivity_MembersInjector(
      Provider<IntegralRecordPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IntegralRecordActivity> create(
      Provider<IntegralRecordPresenter> mPresenterProvider) {
    return new IntegralRecordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IntegralRecordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
