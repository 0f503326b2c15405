/*
 * Injects a BrandAttentionFragment by passing its presenter provider to
 * AppBaseFragment_MembersInjector.injectMPresenter. injectMembers rejects a null fragment with a
 * NullPointerException. create is a static shortcut for the constructor.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import com.beltatro.android_m.core.AppBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandAttentionFragment_MembersInjector implements MembersInjector<BrandAttentionFragment> {
    private final Provider<CollectAndAttentionPresenter> mPresenterProvider;

    public BrandAttentionFragment_MembersInjector(Provider<CollectAndAttentionPresenter> mPresenterProvider) {
        // The assert runs only when assertions are enabled. Otherwise a null provider is stored
        // unchecked.
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<BrandAttentionFragment> create(Provider<CollectAndAttentionPresenter> mPresenterProvider) {
        return new BrandAttentionFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(BrandAttentionFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            AppBaseFragment_MembersInjector.injectMPresenter(instance, this.mPresenterProvider);
        }
    }
}
