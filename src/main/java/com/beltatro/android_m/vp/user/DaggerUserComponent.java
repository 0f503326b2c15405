/*
 * Wires the object graph for the user screens. The Builder collects a UserModule and an
 * AppComponent, initialize() turns them into a chain of providers, and each inject method hands a
 * screen to its members injector. Providers that read from the AppComponent ask it again on every
 * get(). The model, view and presenter providers are wrapped in DoubleCheck, so one component
 * instance creates each of them at most once. All seven injectors share one presenter provider, so
 * every screen injected through the same component receives the same UserPresenter.
 */
package com.beltatro.android_m.vp.user;

import android.app.Application;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.model.UserModel;
import com.beltatro.android_m.model.UserModel_Factory;
import com.beltatro.android_m.vp.main.MainFragment;
import com.beltatro.android_m.vp.main.MainFragment_MembersInjector;
import com.beltatro.android_m.vp.main.owner.SignActivity;
import com.beltatro.android_m.vp.main.owner.SignActivity_MembersInjector;
import com.beltatro.android_m.vp.setting.PersonalFragment;
import com.beltatro.android_m.vp.setting.PersonalFragment_MembersInjector;
import com.beltatro.android_m.vp.setting.accountsafe.SafetyCheckOutFragment;
import com.beltatro.android_m.vp.setting.accountsafe.SafetyCheckOutFragment_MembersInjector;
import com.beltatro.android_m.vp.setting.accountsafe.SetNewPhoneFragment;
import com.beltatro.android_m.vp.setting.accountsafe.SetNewPhoneFragment_MembersInjector;
import com.beltatro.commonlibrary.core.AppManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerUserComponent implements UserComponent {
  /**
   * Each field is assigned once in initialize() and afterwards read only by the providers and the
   * inject methods.
   */
  private Provider<ServiceManager> serviceManagerProvider;
  private Provider<CacheManager> cacheManagerProvider;
  private Provider<UserModel> userModelProvider;
  private Provider<UserContract.Model> provideUserModelProvider;
  private Provider<UserContract.View> provideUserViewProvider;
  private Provider<RxErrorHandler> rxErrorHandlerProvider;
  private Provider<AppManager> appManagerProvider;
  private Provider<Application> applicationProvider;
  private Provider<UserPresenter> userPresenterProvider;
  private MembersInjector<UserActivity> userActivityMembersInjector;
  private MembersInjector<MainFragment> mainFragmentMembersInjector;
  private MembersInjector<SampleFragment> sampleFragmentMembersInjector;
  private MembersInjector<PersonalFragment> personalFragmentMembersInjector;
  private MembersInjector<SignActivity> signActivityMembersInjector;
  private MembersInjector<SafetyCheckOutFragment> safetyCheckOutFragmentMembersInjector;
  private MembersInjector<SetNewPhoneFragment> setNewPhoneFragmentMembersInjector;

  /**
   * Private so that instances come only from Builder.build(), which has already checked that both
   * dependencies are set.
   */
  private DaggerUserComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Assignment order matters: each provider is built from ones assigned above it, so moving a line
   * earlier would pass a still-null field into a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // The AppComponent reference is copied when the anonymous factory is created, so later
          // changes to the Builder do not reach it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            // Asks the parent component on every call and turns a null result into a
            // NullPointerException with this message, instead of passing null on.
            return Preconditions.checkNotNull(
                appComponent.serviceManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.cacheManagerProvider =
        new Factory<CacheManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CacheManager get() {
            return Preconditions.checkNotNull(
                appComponent.cacheManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // UserModel gets no extra member injection, only its service and cache dependencies;
    // DoubleCheck keeps the first instance for reuse.
    this.userModelProvider =
        DoubleCheck.provider(
            UserModel_Factory.create(
                MembersInjectors.<UserModel>noOp(),
                serviceManagerProvider,
                cacheManagerProvider));

    // The module method exposes the concrete UserModel as the UserContract.Model that the
    // presenter depends on.
    this.provideUserModelProvider =
        DoubleCheck.provider(
            UserModule_ProvideUserModelFactory.create(builder.userModule, userModelProvider));

    // The view comes from the UserModule, which holds the screen passed to its constructor when
    // the component is built.
    this.provideUserViewProvider =
        DoubleCheck.provider(UserModule_ProvideUserViewFactory.create(builder.userModule));

    this.rxErrorHandlerProvider =
        new Factory<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.rxErrorHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.appManagerProvider =
        new Factory<AppManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppManager get() {
            return Preconditions.checkNotNull(
                appComponent.appManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.applicationProvider =
        new Factory<Application>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Application get() {
            return Preconditions.checkNotNull(
                appComponent.application(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The presenter takes the model, view, error handler, app manager and application. DoubleCheck
    // makes the first get() create it and every later get() return that same object.
    this.userPresenterProvider =
        DoubleCheck.provider(
            UserPresenter_Factory.create(
                MembersInjectors.<UserPresenter>noOp(),
                provideUserModelProvider,
                provideUserViewProvider,
                rxErrorHandlerProvider,
                appManagerProvider,
                applicationProvider));

    // Each injector receives the shared presenter provider and uses it to fill the target's
    // base-class presenter field.
    this.userActivityMembersInjector = UserActivity_MembersInjector.create(userPresenterProvider);

    this.mainFragmentMembersInjector = MainFragment_MembersInjector.create(userPresenterProvider);

    this.sampleFragmentMembersInjector = SampleFragment_MembersInjector.create(userPresenterProvider);

    this.personalFragmentMembersInjector = PersonalFragment_MembersInjector.create(userPresenterProvider);

    this.signActivityMembersInjector = SignActivity_MembersInjector.create(userPresenterProvider);

    this.safetyCheckOutFragmentMembersInjector = SafetyCheckOutFragment_MembersInjector.create(userPresenterProvider);

    this.setNewPhoneFragmentMembersInjector = SetNewPhoneFragment_MembersInjector.create(userPresenterProvider);

  }

  /**
   * Each inject overload forwards to its members injector; the UserActivity and SampleFragment
   * injectors throw NullPointerException on a null target.
   */
  @Override
  public void inject(UserActivity activity) {
    userActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainFragment activity) {
    mainFragmentMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SampleFragment activity) {
    sampleFragmentMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PersonalFragment f) {
    personalFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(SignActivity activity){
    signActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SafetyCheckOutFragment fragment) {
    safetyCheckOutFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SetNewPhoneFragment fragment) {
    setNewPhoneFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the two required dependencies. Each setter returns the builder, so calls can be
   * chained in any order before build().
   */
  public static final class Builder {
    private UserModule userModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * If either dependency was never set, this throws IllegalStateException naming the missing
     * type, so a half-wired component is never created.
     */
    public UserComponent build() {
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserComponent(this);
    }

    /**
     * A null argument is rejected here with NullPointerException rather than at build time.
     */
    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
