/*
 * Dagger factory returning the view stored in the UserModule on every get.
 */
package com.beltatro.android_m.vp.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideUserViewFactory implements Factory<UserContract.View> {
  private final UserModule module;

  public UserModule_ProvideUserViewFactory(UserModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserContract.View get() {
    // A null view held by the module throws NullPointerException here with this message.
    return Preconditions.checkNotNull(
        module.provideUserView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserContract.View> create(UserModule module) {
    return new UserModule_ProvideUserViewFactory(module);
  }
}
