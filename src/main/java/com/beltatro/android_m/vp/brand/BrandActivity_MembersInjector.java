/*
 * Fills a BrandActivity's presenter field from a Provider, handing the field assignment to the
 * AppBaseActivity injector. create is a static factory, and injectMembers rejects a null instance
 * before delegating.
 */
package com.beltatro.android_m.vp.brand;

import com.beltatro.android_m.core.AppBaseActivity_MembersInjector;
import com.beltatro.android_m.vp.search.SearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandActivity_MembersInjector implements MembersInjector<BrandActivity>{
  private final Provider<SearchPresenter> mPresenterProvider;

  public BrandActivity_MembersInjector(Provider<SearchPresenter> mPresenterProvider) {  
    // The assert only runs with Java assertions enabled; otherwise a null provider is stored
    // unchecked.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BrandActivity> create(Provider<SearchPresenter> mPresenterProvider) {  
      return new BrandActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BrandActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh presenter is obtained through the provider for this instance.
    AppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
