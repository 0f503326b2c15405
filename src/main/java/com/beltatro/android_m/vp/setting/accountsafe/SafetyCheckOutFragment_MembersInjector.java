/*
 * Injects the UserPresenter into SafetyCheckOutFragment by passing the fragment and the held
 * Provider to AppBaseFragment_MembersInjector.injectMPresenter. create is a static factory for the
 * same injector.
 */
package com.beltatro.android_m.vp.setting.accountsafe;

import com.beltatro.android_m.core.AppBaseFragment_MembersInjector;
import com.beltatro.android_m.vp.user.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SafetyCheckOutFragment_MembersInjector
    implements MembersInjector<SafetyCheckOutFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public SafetyCheckOutFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    // The assert runs only when Java assertions are enabled. Otherwise a null provider is stored
    // unchecked.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SafetyCheckOutFragment> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new SafetyCheckOutFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SafetyCheckOutFragment instance) {
    // A null fragment raises a NullPointerException with a message before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
