/*
 * Fills in the presenter of PushGroundingActivity from a Provider held since construction.
 * injectMembers rejects a null instance and hands the assignment to the base-class injector's
 * injectMPresenter.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import com.beltatro.android_m.core.AppBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushGroundingActivity_MembersInjector implements MembersInjector<PushGroundingActivity> {
  private final Provider<GuidePresenter> mPresenterProvider;

  public PushGroundingActivity_MembersInjector(Provider<GuidePresenter> mPresenterProvider) {
    // Active only with assertions enabled, so otherwise a null provider is kept silently.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PushGroundingActivity> create(
      Provider<GuidePresenter> mPresenterProvider) {
    return new PushGroundingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PushGroundingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed along rather than a presenter, leaving the base injector to obtain
    // the instance.
    AppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
