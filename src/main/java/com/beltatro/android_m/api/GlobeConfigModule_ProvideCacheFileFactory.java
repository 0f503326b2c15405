/*
 * Supplies the cache directory File by passing the Application from applicationProvider to
 * GlobeConfigModule.provideCacheFile on every get() call.
 */
package com.beltatro.android_m.api;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class GlobeConfigModule_ProvideCacheFileFactory implements Factory<File> {
  private final GlobeConfigModule module;

  /**
   * Resolved on each get() rather than at construction, so the Application only has to be
   * available when the directory is first requested.
   */
  private final Provider<Application> applicationProvider;

  public GlobeConfigModule_ProvideCacheFileFactory(
      GlobeConfigModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    // If getCacheDir yields null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCacheFile(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<File> create(
      GlobeConfigModule module, Provider<Application> applicationProvider) {
    return new GlobeConfigModule_ProvideCacheFileFactory(module, applicationProvider);
  }
}
