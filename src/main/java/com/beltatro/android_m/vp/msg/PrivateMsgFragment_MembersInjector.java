/*
 * Injects the presenter into a PrivateMsgFragment by handing the held provider to
 * AppBaseFragment_MembersInjector.injectMPresenter; create builds the same object as the
 * constructor.
 */
package com.beltatro.android_m.vp.msg;

import com.beltatro.android_m.core.AppBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivateMsgFragment_MembersInjector implements MembersInjector<PrivateMsgFragment> {
  private final Provider<MsgPresenter> mPresenterProvider;

  public PrivateMsgFragment_MembersInjector(Provider<MsgPresenter> mPresenterProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider is stored
    // as is.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PrivateMsgFragment> create(Provider<MsgPresenter> mPresenterProvider) {
    return new PrivateMsgFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PrivateMsgFragment instance) {
    // A null fragment fails fast, before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
