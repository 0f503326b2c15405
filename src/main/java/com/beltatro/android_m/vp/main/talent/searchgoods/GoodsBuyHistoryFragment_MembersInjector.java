/*
 * Sets the presenter field of a GoodsBuyHistoryFragment from the provider the component passes in,
 * by delegating to the base fragment's injector.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import com.beltatro.android_m.core.AppBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsBuyHistoryFragment_MembersInjector
    implements MembersInjector<GoodsBuyHistoryFragment> {
  private final Provider<TalentSearchGoodsPresenter> mPresenterProvider;

  public GoodsBuyHistoryFragment_MembersInjector(
      Provider<TalentSearchGoodsPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GoodsBuyHistoryFragment> create(
      Provider<TalentSearchGoodsPresenter> mPresenterProvider) {
    return new GoodsBuyHistoryFragment_MembersInjector(mPresenterProvider);
  }

  /**
   * Called by the component's inject method; a null fragment throws NullPointerException, and
   * because the provider is cached per component, fragments injected by one component share a
   * presenter.
   */
  @Override
  public void injectMembers(GoodsBuyHistoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
