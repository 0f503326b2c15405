/*
 * Supplies the AppManager dependency of AppLike by setting its protected field from a Provider.
 * injectMembers rejects a null instance with NullPointerException; the static injectMAppManager
 * sets the field without that check.
 */
package com.beltatro.android_m.core;

import com.beltatro.commonlibrary.core.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppLike_MembersInjector implements MembersInjector<AppLike> {
  private final Provider<AppManager> mAppManagerProvider;

  public AppLike_MembersInjector(Provider<AppManager> mAppManagerProvider) {  
    // Uses a Java assert, so the null check runs only when assertions are enabled.
    assert mAppManagerProvider != null;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<AppLike> create(Provider<AppManager> mAppManagerProvider) {  
      return new AppLike_MembersInjector(mAppManagerProvider);
  }

  @Override
  public void injectMembers(AppLike instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppManager = mAppManagerProvider.get();
  }

  public static void injectMAppManager(AppLike instance, Provider<AppManager> mAppManagerProvider) {  
    instance.mAppManager = mAppManagerProvider.get();
  }
}
