/*
 * Fills the activity's presenter field from a Provider held since construction; injectMembers
 * hands the provider to the base activity's injector, which sets mPresenter.
 */
package com.beltatro.android_m.vp.main.talent.activity;

import com.beltatro.android_m.core.AppBaseActivity_MembersInjector;
import com.beltatro.android_m.vp.main.talent.TalentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TalentShareActivity_MembersInjector
    implements MembersInjector<TalentShareActivity> {
  private final Provider<TalentPresenter> mPresenterProvider;

  public TalentShareActivity_MembersInjector(Provider<TalentPresenter> mPresenterProvider) {
    // The assert only checks when Java assertions are enabled, so otherwise a null provider is
    // accepted here.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TalentShareActivity> create(
      Provider<TalentPresenter> mPresenterProvider) {
    return new TalentShareActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TalentShareActivity instance) {
    if (instance == null) {
      // A null activity is rejected before any field is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
