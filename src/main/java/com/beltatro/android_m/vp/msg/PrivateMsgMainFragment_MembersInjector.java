/*
 * Injects the MsgPresenter into a PrivateMsgMainFragment through
 * AppBaseFragment_MembersInjector.injectMPresenter, using the provider given at construction;
 * create is a static shortcut for the constructor.
 */
package com.beltatro.android_m.vp.msg;

import com.beltatro.android_m.core.AppBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivateMsgMainFragment_MembersInjector implements MembersInjector<PrivateMsgMainFragment> {
  private final Provider<MsgPresenter> mPresenterProvider;

  public PrivateMsgMainFragment_MembersInjector(Provider<MsgPresenter> mPresenterProvider) {
    // Only checked when assertions are enabled, so a null provider can get through in normal runs.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PrivateMsgMainFragment> create(Provider<MsgPresenter> mPresenterProvider) {
    return new PrivateMsgMainFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PrivateMsgMainFragment instance) {
    // Null instances are refused before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
