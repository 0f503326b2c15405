/*
 * Injects a RefundPresenter from the given provider into a RefundApplyFragment's presenter field
 * through the base fragment's injector; create wraps the provider in a new injector.
 */
package com.beltatro.android_m.vp.refund;

import com.beltatro.android_m.core.AppBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefundApplyFragment_MembersInjector
    implements MembersInjector<RefundApplyFragment> {
  private final Provider<RefundPresenter> mPresenterProvider;

  public RefundApplyFragment_MembersInjector(Provider<RefundPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RefundApplyFragment> create(
      Provider<RefundPresenter> mPresenterProvider) {
    return new RefundApplyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RefundApplyFragment instance) {
    // A null target throws before injection; the provider itself is checked at construction only
    // when assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
