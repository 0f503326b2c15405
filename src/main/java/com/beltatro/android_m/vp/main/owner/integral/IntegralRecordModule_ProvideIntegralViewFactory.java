/*
 * Returns the view stored in IntegralRecordModule on each get, and throws if the module holds
 * null, for example when it was constructed with a null view.
 */
package com.beltatro.android_m.vp.main.owner.integral;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntegralRecordModule_ProvideIntegralViewFactory implements Factory<IntegralRecordContract.View> {
  private final IntegralRecordModule module;

  public IntegralRecordModule_ProvideIntegralViewFactory(IntegralRecordModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IntegralRecordContract.View get() {
    return Preconditions.checkNotNull(
        module.provideIntegralView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IntegralRecordContract.View> create(IntegralRecordModule module) {
    return new IntegralRecordModule_ProvideIntegralViewFactory(module);
  }
}
