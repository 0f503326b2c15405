/*
 * Supplies the UnionPushManager binding by calling AppModule.providePushManager on each get(). A
 * null result becomes a NullPointerException with the given message. create() is the static entry
 * point used when wiring components.
 */
package com.beltatro.android_m.core.di;

import com.beltatro.android_m.push.UnionPushManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePushManagerFactory implements Factory<UnionPushManager> {
  private final AppModule module;

  public AppModule_ProvidePushManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UnionPushManager get() {
    return Preconditions.checkNotNull(
        module.providePushManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnionPushManager> create(AppModule module) {
    return new AppModule_ProvidePushManagerFactory(module);
  }
}
