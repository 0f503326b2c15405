/*
 * Injects the presenter into a SampleFragment. It holds the presenter provider given by the
 * component, and on injectMembers it rejects a null target, then passes the fragment and that
 * provider to the base fragment's injector.
 */
package com.beltatro.android_m.vp.user;

import com.beltatro.android_m.core.AppBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SampleFragment_MembersInjector implements MembersInjector<SampleFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public SampleFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SampleFragment> create(Provider<UserPresenter> mPresenterProvider) {
      return new SampleFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SampleFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field lives in AppBaseFragment, so the base class's injector fills it from the
    // shared provider.
    AppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
