/*
 * Injects SearchHistoryFragment by passing its SearchPresenter provider to
 * AppBaseFragment_MembersInjector.injectMPresenter, the only member this class handles. A null
 * fragment raises NullPointerException, while the provider check in the constructor is an assert,
 * so it runs only when assertions are enabled.
 */
package com.beltatro.android_m.vp.search;

import com.beltatro.android_m.core.AppBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchHistoryFragment_MembersInjector
    implements MembersInjector<SearchHistoryFragment> {
  private final Provider<SearchPresenter> mPresenterProvider;

  public SearchHistoryFragment_MembersInjector(
      Provider<SearchPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchHistoryFragment> create(
      Provider<SearchPresenter> mPresenterProvider) {
    return new SearchHistoryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchHistoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
