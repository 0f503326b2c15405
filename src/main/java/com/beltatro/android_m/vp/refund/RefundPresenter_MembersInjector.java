/*
 * Sets the field-injected commonModel on an existing RefundPresenter. injectMembers rejects a null
 * instance, and the static injectCommonModel sets the same field from any given provider.
 */
package com.beltatro.android_m.vp.refund;

import com.beltatro.android_m.model.CommonModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefundPresenter_MembersInjector implements MembersInjector<RefundPresenter> {
  private final Provider<CommonModel> commonModelProvider;

  public RefundPresenter_MembersInjector(Provider<CommonModel> commonModelProvider) {
    assert commonModelProvider != null;
    this.commonModelProvider = commonModelProvider;
  }

  public static MembersInjector<RefundPresenter> create(
      Provider<CommonModel> commonModelProvider) {
    return new RefundPresenter_MembersInjector(commonModelProvider);
  }

  /**
   * Throws on a null instance before touching the provider, so no CommonModel is requested for a
   * missing target.
   */
  @Override
  public void injectMembers(RefundPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commonModel = commonModelProvider.get();
  }

  /**
   * Sets the field directly without the null-instance check, so a null instance fails with a plain
   * NullPointerException.
   */
  public static void injectCommonModel(
      RefundPresenter instance, Provider<CommonModel> commonModelProvider) {
    instance.commonModel = commonModelProvider.get();
  }
}
