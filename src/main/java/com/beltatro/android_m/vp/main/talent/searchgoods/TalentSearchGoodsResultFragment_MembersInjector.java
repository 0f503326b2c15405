/*
 * Injects a TalentSearchGoodsResultFragment by passing it and mPresenterProvider to
 * AppBaseFragment_MembersInjector.injectMPresenter, the presenter field being declared on the base
 * fragment. A null fragment is rejected with a NullPointerException before anything is injected,
 * and the constructor's assert on the provider only runs when JVM assertions are enabled.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import com.beltatro.android_m.core.AppBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TalentSearchGoodsResultFragment_MembersInjector
        implements MembersInjector<TalentSearchGoodsResultFragment> {
    private final Provider<TalentSearchGoodsPresenter> mPresenterProvider;

    public TalentSearchGoodsResultFragment_MembersInjector(
            Provider<TalentSearchGoodsPresenter> mPresenterProvider) {
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<TalentSearchGoodsResultFragment> create(
            Provider<TalentSearchGoodsPresenter> mPresenterProvider) {
        return new TalentSearchGoodsResultFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(TalentSearchGoodsResultFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        AppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    }
}
