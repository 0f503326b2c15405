/*
 * Fills StoreFragment's presenter by passing its provider to the base fragment's injector, and
 * rejects a null fragment with a NullPointerException.
 */
package com.beltatro.android_m.vp.main.store;

import com.beltatro.android_m.core.AppBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreFragment_MembersInjector implements MembersInjector<StoreFragment> {
  private final Provider<StorePresenter> mPresenterProvider;

  /**
   * The assert runs only when assertions are enabled, so a null provider otherwise fails later,
   * when it is used.
   */
  public StoreFragment_MembersInjector(Provider<StorePresenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StoreFragment> create(Provider<StorePresenter> mPresenterProvider) {
      return new StoreFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StoreFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Hands the provider to the base class's static injector, which sets mPresenter.
    AppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
