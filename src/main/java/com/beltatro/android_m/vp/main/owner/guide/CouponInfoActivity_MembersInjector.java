/*
 * Dagger members injector that puts a GuidePresenter from its provider into a CouponInfoActivity.
 * DaggerGuideComponent creates it through create() with the shared presenter provider and calls
 * injectMembers from inject().
 */
package com.beltatro.android_m.vp.main.owner.guide;

import com.beltatro.android_m.core.AppBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponInfoActivity_MembersInjector implements MembersInjector<CouponInfoActivity> {
  private final Provider<GuidePresenter> mPresenterProvider;

  public CouponInfoActivity_MembersInjector(Provider<GuidePresenter> mPresenterProvider) {
    // The check runs only when assertions are enabled; otherwise a null provider is stored
    // silently.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CouponInfoActivity> create(
      Provider<GuidePresenter> mPresenterProvider) {
    return new CouponInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CouponInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The mPresenter field is declared in the base activity, so the base injector does the
    // assignment using a presenter drawn from the provider.
    AppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
