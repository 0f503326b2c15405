/*
 * Dagger factory for AppManager. Every get() constructs a new AppManager from the current value of
 * the Application provider. Each construction registers its own lifecycle callbacks.
 */
package com.beltatro.commonlibrary.core;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppManager_Factory implements Factory<AppManager> {
  private final Provider<Application> applicationProvider;

  public AppManager_Factory(Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppManager get() {
    return new AppManager(applicationProvider.get());
  }

  public static Factory<AppManager> create(Provider<Application> applicationProvider) {
    return new AppManager_Factory(applicationProvider);
  }
}
