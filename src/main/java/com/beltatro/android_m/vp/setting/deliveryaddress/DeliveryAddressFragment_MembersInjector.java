/*
 * Dagger members injector that sets DeliveryAddressFragment's presenter. It delegates to
 * AppBaseFragment_MembersInjector.injectMPresenter with the presenter provider.
 * DaggerDeliveryAddressComponent calls it from inject(DeliveryAddressFragment).
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import com.beltatro.android_m.core.AppBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryAddressFragment_MembersInjector
    implements MembersInjector<DeliveryAddressFragment> {
  private final Provider<DeliveryAddressPresenter> mPresenterProvider;

  public DeliveryAddressFragment_MembersInjector(
      Provider<DeliveryAddressPresenter> mPresenterProvider) {
    // The assert runs only when JVM assertions are enabled; otherwise a null provider fails only
    // at injection time.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DeliveryAddressFragment> create(
      Provider<DeliveryAddressPresenter> mPresenterProvider) {
    return new DeliveryAddressFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeliveryAddressFragment instance) {
    // A null fragment throws before the provider is asked for a presenter, so no presenter is
    // created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
