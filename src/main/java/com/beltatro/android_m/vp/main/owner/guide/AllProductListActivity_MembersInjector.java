/*
 * Injects AllProductListActivity: it keeps a GuidePresenter provider and, in injectMembers, hands
 * the activity and provider to AppBaseActivity_MembersInjector.injectMPresenter, which sets the
 * inherited mPresenter field. create is a static factory for the same object.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import com.beltatro.android_m.core.AppBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllProductListActivity_MembersInjector
    implements MembersInjector<AllProductListActivity> {
  private final Provider<GuidePresenter> mPresenterProvider;

  public AllProductListActivity_MembersInjector(Provider<GuidePresenter> mPresenterProvider) {
    // Runs only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AllProductListActivity> create(
      Provider<GuidePresenter> mPresenterProvider) {
    return new AllProductListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AllProductListActivity instance) {
    // A null activity fails at once with NullPointerException, before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
