/*
 * Each get asks AppModule.provideHandler for a new main-looper Handler and fails with
 * NullPointerException on null. A single app-wide Handler exists only because the component's
 * singleton scope wraps this factory.
 */
package com.beltatro.android_m.core.di;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideHandlerFactory implements Factory<Handler> {
  private final AppModule module;

  public AppModule_ProvideHandlerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Handler get() {
    return Preconditions.checkNotNull(
        module.provideHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Handler> create(AppModule module) {
    return new AppModule_ProvideHandlerFactory(module);
  }
}
