/*
 * Fills the presenter of a TalentListFragment through Dagger. The static create method wraps a
 * presenter provider, and each injectMembers call passes that provider to the base fragment's
 * injector, which sets the presenter field declared on AppBaseFragment.
 */
package com.beltatro.android_m.vp.main.talent.fragment;

import com.beltatro.android_m.core.AppBaseFragment_MembersInjector;
import com.beltatro.android_m.vp.main.talent.TalentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TalentListFragment_MembersInjector implements MembersInjector<TalentListFragment> {
  private final Provider<TalentPresenter> mPresenterProvider;

  public TalentListFragment_MembersInjector(Provider<TalentPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TalentListFragment> create(
      Provider<TalentPresenter> mPresenterProvider) {
    return new TalentListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TalentListFragment instance) {
    // A null target is rejected before the provider is touched, so nothing is fetched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
