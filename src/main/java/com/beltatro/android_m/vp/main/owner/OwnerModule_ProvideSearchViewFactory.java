/*
 * Returns the view the OwnerModule was built with on each get, and throws NullPointerException
 * when that view is null. This is where a module built with a null view fails.
 */
package com.beltatro.android_m.vp.main.owner;

import dagger.internal.Factory;

public final class OwnerModule_ProvideSearchViewFactory implements Factory<OwnerContract.View> {
  private final OwnerModule module;

  public OwnerModule_ProvideSearchViewFactory(OwnerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OwnerContract.View get() {
    OwnerContract.View provided = module.provideSearchView();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OwnerContract.View> create(OwnerModule module) {
    return new OwnerModule_ProvideSearchViewFactory(module);
  }
}
