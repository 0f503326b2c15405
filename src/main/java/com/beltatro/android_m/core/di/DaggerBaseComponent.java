/*
 * Builds a small component that only serves AppLike injection. AppModule supplies the Application,
 * which feeds a cached AppManager, and a members injector applies that AppManager provider to
 * whatever AppLike is passed to inject(). The Builder must get an AppModule before build().
 */
package com.beltatro.android_m.core.di;

import android.app.Application;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.AppLike_MembersInjector;
import com.beltatro.commonlibrary.core.AppManager;
import com.beltatro.commonlibrary.core.AppManager_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBaseComponent implements BaseComponent {
  private Provider<Application> provideApplicationProvider;

  private Provider<AppManager> appManagerProvider;

  private MembersInjector<AppLike> appLikeMembersInjector;

  private DaggerBaseComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));

    // The AppManager is built from the Application on first use and then reused, so repeated
    // inject() calls hand out the same AppManager.
    this.appManagerProvider = DoubleCheck.provider(AppManager_Factory.create(provideApplicationProvider));

    this.appLikeMembersInjector = AppLike_MembersInjector.create(appManagerProvider);
  }

  @Override
  public void inject(AppLike application) {
    appLikeMembersInjector.injectMembers(application);
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when appModule() was not called; this module has no default.
     */
    public BaseComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerBaseComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
