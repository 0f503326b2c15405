/*
 * Supplies the RefundContract.View held by a RefundModule. Each get returns the view passed to the
 * module's constructor.
 */
package com.beltatro.android_m.vp.refund;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RefundModule_ProvideSearchViewFactory implements Factory<RefundContract.View> {
  private final RefundModule module;

  public RefundModule_ProvideSearchViewFactory(RefundModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RefundContract.View get() {
    // A module built with a null view fails here with the quoted message instead of injecting
    // null.
    return Preconditions.checkNotNull(
        module.provideSearchView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RefundContract.View> create(RefundModule module) {
    return new RefundModule_ProvideSearchViewFactory(module);
  }
}
