/*
 * Fills EditGoodsActivity's presenter field from a GuidePresenter provider by handing the work to
 * the base activity's injector.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import com.beltatro.android_m.core.AppBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditGoodsActivity_MembersInjector
    implements MembersInjector<EditGoodsActivity> {
  private final Provider<GuidePresenter> mPresenterProvider;

  public EditGoodsActivity_MembersInjector(Provider<GuidePresenter> mPresenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditGoodsActivity> create(
      Provider<GuidePresenter> mPresenterProvider) {
    return new EditGoodsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditGoodsActivity instance) {
    // A null target fails at once, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
