/*
 * Supplies CategoryFragment with its ShoppingcartPresenter through Dagger. create keeps the given
 * Provider, and injectMembers passes it on to AppBaseFragment_MembersInjector.injectMPresenter
 * together with the fragment.
 */
package com.beltatro.android_m.vp.main.home;

import com.beltatro.android_m.core.AppBaseFragment_MembersInjector;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingcartPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryFragment_MembersInjector
    implements MembersInjector<CategoryFragment> {
  private final Provider<ShoppingcartPresenter> mPresenterProvider;

  public CategoryFragment_MembersInjector(Provider<ShoppingcartPresenter> mPresenterProvider) {
    // The assert only runs when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CategoryFragment> create(
      Provider<ShoppingcartPresenter> mPresenterProvider) {
    return new CategoryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CategoryFragment instance) {
    // A null fragment fails at once with an explicit message, before the delegate is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
