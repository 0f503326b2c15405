/*
 * Implements Dagger's MembersInjector for UserContract.MsgView. It stores a Provider of
 * UserPresenter, and injectMembers hands both the fragment and that provider to
 * AppBaseFragment_MembersInjector.injectMPresenter, which fills the presenter field from the
 * provider.
 */
package com.beltatro.android_m.vp.user;

import com.beltatro.android_m.core.AppBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserContract_MsgView_MembersInjector
    implements MembersInjector<UserContract.MsgView> {
  private final Provider<UserPresenter> mPresenterProvider;

  public UserContract_MsgView_MembersInjector(Provider<UserPresenter> mPresenterProvider) {  
    // The assert runs only when JVM assertions are enabled, so otherwise a null provider is stored
    // as is.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserContract.MsgView> create(
      Provider<UserPresenter> mPresenterProvider) {  
    return new UserContract_MsgView_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserContract.MsgView instance) {  
    // A null fragment is rejected with an explicit message before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
