/*
 * Supplies the activity's presenter. It holds a TalentPresenter provider and, in injectMembers,
 * passes it to the base activity's injector, which sets mPresenter. create simply wraps the
 * constructor. A null provider fails the assert when assertions are enabled, and a null instance
 * throws NullPointerException.
 */
package com.beltatro.android_m.vp.main.talent.activity;

import com.beltatro.android_m.core.AppBaseActivity_MembersInjector;
import com.beltatro.android_m.vp.main.talent.TalentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TalentShareDetailActivity_MembersInjector
    implements MembersInjector<TalentShareDetailActivity> {
  private final Provider<TalentPresenter> mPresenterProvider;

  public TalentShareDetailActivity_MembersInjector(Provider<TalentPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TalentShareDetailActivity> create(
      Provider<TalentPresenter> mPresenterProvider) {
    return new TalentShareDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TalentShareDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
