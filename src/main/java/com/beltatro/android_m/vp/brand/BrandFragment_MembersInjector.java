/*
 * Fills a BrandFragment's presenter field from a Provider, handing the field assignment to the
 * AppBaseFragment injector. create is a static factory, and injectMembers rejects a null instance
 * before delegating.
 */
package com.beltatro.android_m.vp.brand;

import com.beltatro.android_m.core.AppBaseFragment_MembersInjector;
import com.beltatro.android_m.vp.search.SearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandFragment_MembersInjector implements MembersInjector<BrandFragment>{
  private final Provider<SearchPresenter> mPresenterProvider;

  public BrandFragment_MembersInjector(Provider<SearchPresenter> mPresenterProvider) {  
    // The assert only runs with Java assertions enabled; otherwise a null provider is stored
    // unchecked.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BrandFragment> create(Provider<SearchPresenter> mPresenterProvider) {  
      return new BrandFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BrandFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh presenter is obtained through the provider for this instance.
    AppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
