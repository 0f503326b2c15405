/*
 * Fills GetValidate's package-visible mPresenter field from a presenter provider. This is how
 * DaggerGetValidateComponent.inject() gives the widget its presenter.
 */
package com.beltatro.android_m.widget.validateviw;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetValidate_MembersInjector implements MembersInjector<GetValidate> {
  private final Provider<GetValidatePresenter> mPresenterProvider;

  public GetValidate_MembersInjector(Provider<GetValidatePresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GetValidate> create(
      Provider<GetValidatePresenter> mPresenterProvider) {
    return new GetValidate_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GetValidate instance) {
    // A null widget is rejected explicitly before the field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static variant that sets the field directly. Unlike injectMembers, it does no null check on
   * the instance.
   */
  public static void injectMPresenter(
      GetValidate instance, Provider<GetValidatePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
