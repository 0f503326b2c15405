/*
 * Sets the search fragment's presenter field from the component's cached presenter provider,
 * through the base fragment's injector. The component creates it in initialize and calls it from
 * inject(TalentSearchGoodsFragemnt), and a null fragment throws NullPointerException.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import com.beltatro.android_m.core.AppBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TalentSearchGoodsFragemnt_MembersInjector
    implements MembersInjector<TalentSearchGoodsFragemnt> {
  private final Provider<TalentSearchGoodsPresenter> mPresenterProvider;

  public TalentSearchGoodsFragemnt_MembersInjector(
      Provider<TalentSearchGoodsPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TalentSearchGoodsFragemnt> create(
      Provider<TalentSearchGoodsPresenter> mPresenterProvider) {
    return new TalentSearchGoodsFragemnt_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TalentSearchGoodsFragemnt instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
