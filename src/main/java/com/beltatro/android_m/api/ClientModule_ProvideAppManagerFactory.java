/*
 * Dagger factory that obtains the AppManager from ClientModule.provideAppManager on each get(),
 * failing with NullPointerException if the module returns null; create() is a static shortcut for
 * the constructor.
 */
package com.beltatro.android_m.api;

import com.beltatro.commonlibrary.core.AppManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientModule_ProvideAppManagerFactory implements Factory<AppManager> {
  private final ClientModule module;

  public ClientModule_ProvideAppManagerFactory(ClientModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AppManager get() {
    return Preconditions.checkNotNull(
        module.provideAppManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppManager> create(ClientModule module) {
    return new ClientModule_ProvideAppManagerFactory(module);
  }
}
