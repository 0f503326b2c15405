/*
 * Injects the presenter into a PrivateMsgDetailFragment by delegating to
 * AppBaseFragment_MembersInjector.injectMPresenter with the provider held here. The component
 * supplies that provider, so each injection receives whatever it yields.
 */
package com.beltatro.android_m.vp.msg;

import com.beltatro.android_m.core.AppBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivateMsgDetailFragment_MembersInjector
    implements MembersInjector<PrivateMsgDetailFragment> {
  private final Provider<MsgPresenter> mPresenterProvider;

  public PrivateMsgDetailFragment_MembersInjector(Provider<MsgPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PrivateMsgDetailFragment> create(
      Provider<MsgPresenter> mPresenterProvider) {
    return new PrivateMsgDetailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PrivateMsgDetailFragment instance) {
    // A null fragment is rejected with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
