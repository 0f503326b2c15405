/*
 * Dagger members injector for PersonalFragment. It fills the fragment's presenter from a
 * Provider<UserPresenter> by delegating to AppBaseFragment_MembersInjector.injectMPresenter, so
 * the injected field is the one declared on the base fragment. create is a static factory that
 * wraps the constructor.
 */
package com.beltatro.android_m.vp.setting;

import com.beltatro.android_m.core.AppBaseFragment_MembersInjector;
import com.beltatro.android_m.vp.user.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalFragment_MembersInjector implements MembersInjector<PersonalFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public PersonalFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PersonalFragment> create(Provider<UserPresenter> mPresenterProvider) {
    return new PersonalFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PersonalFragment instance) {
    // A null instance is rejected with a NullPointerException before the provider is ever used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
