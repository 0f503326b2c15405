/*
 * Fills a DeliveryEditFragment's presenter from a DeliveryAddressPresenter provider, handing the
 * assignment to AppBaseFragment_MembersInjector.injectMPresenter.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import com.beltatro.android_m.core.AppBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryEditFragment_MembersInjector implements MembersInjector<DeliveryEditFragment> {
  private final Provider<DeliveryAddressPresenter> mPresenterProvider;

  public DeliveryEditFragment_MembersInjector(Provider<DeliveryAddressPresenter> mPresenterProvider) {
    // The assert only runs when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DeliveryEditFragment> create(
      Provider<DeliveryAddressPresenter> mPresenterProvider) {
    return new DeliveryEditFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeliveryEditFragment instance) {
    // A null fragment is rejected here, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
