/*
 * Injects a RefundPresenter into a RefundDetailFragment. It delegates to the base fragment's
 * injector, which fills the presenter field from the held provider.
 */
package com.beltatro.android_m.vp.refund;

import com.beltatro.android_m.core.AppBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefundDetailFragment_MembersInjector implements MembersInjector<RefundDetailFragment> {
  private final Provider<RefundPresenter> mPresenterProvider;

  public RefundDetailFragment_MembersInjector(Provider<RefundPresenter> mPresenterProvider) {
    // The provider is checked only by assert, which runs only when assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RefundDetailFragment> create(
      Provider<RefundPresenter> mPresenterProvider) {
    return new RefundDetailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RefundDetailFragment instance) {
    // A null fragment throws NullPointerException before any injection is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
