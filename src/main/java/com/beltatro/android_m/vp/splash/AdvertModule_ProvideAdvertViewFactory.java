/*
 * A Dagger factory returning the view held by AdvertModule; get throws NullPointerException if
 * that view is null.
 */
package com.beltatro.android_m.vp.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvertModule_ProvideAdvertViewFactory implements Factory<AdvertContract.View> {
  private final AdvertModule module;

  public AdvertModule_ProvideAdvertViewFactory(AdvertModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AdvertContract.View get() {
    return Preconditions.checkNotNull(
        module.provideAdvertView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdvertContract.View> create(AdvertModule module) {
    return new AdvertModule_ProvideAdvertViewFactory(module);
  }
}
