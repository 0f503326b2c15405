/*
 * Dagger members injector for SplashActivity, holding a presenter provider and applying it to each
 * activity passed in.
 */
package com.beltatro.android_m.vp.splash;

import com.beltatro.android_m.core.AppBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the AdvertPresenter on a SplashActivity through AppBaseActivity_MembersInjector, since the
 * field belongs to the base activity.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<AdvertPresenter> mPresenterProvider;

  public SplashActivity_MembersInjector(Provider<AdvertPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<AdvertPresenter> mPresenterProvider) {
    return new SplashActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null activity throws NullPointerException at once instead of failing inside the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider itself, not a presenter, so no presenter is obtained in this class.
    AppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
