/*
 * Injects the owner presenter into an OwnerFragment by handing the provider to the base fragment's
 * injector, which fills the fragment's presenter field.
 */
package com.beltatro.android_m.vp.main.owner;

import com.beltatro.android_m.core.AppBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OwnerFragment_MembersInjector implements MembersInjector<OwnerFragment> {
  private final Provider<OwnerPresenter> mPresenterProvider;

  public OwnerFragment_MembersInjector(Provider<OwnerPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OwnerFragment> create(
      Provider<OwnerPresenter> mPresenterProvider) {
    return new OwnerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OwnerFragment instance) {
    // A null fragment fails here, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
