/*
 * Assembles the object graph for the code-request widget. The builder collects a GetValidateModule
 * and an AppComponent, and build() checks that both are present. initialize() then chains the
 * providers: the shared services from AppComponent feed a UserModel, the UserModel feeds the model
 * binding, and that binding, the view and the error handler together build one
 * GetValidatePresenter per component. inject() hands that presenter to a GetValidate. Each widget
 * builds its own component, so each widget gets its own presenter.
 */
package com.beltatro.android_m.widget.validateviw;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.model.UserModel;
import com.beltatro.android_m.model.UserModel_Factory;
import com.beltatro.android_m.vp.user.UserContract;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerGetValidateComponent implements GetValidateComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<UserModel> userModelProvider;

  private Provider<UserContract.Model> provideValidateModelProvider;

  private Provider<GetValidateContract.View> provideValidateViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<GetValidatePresenter> getValidatePresenterProvider;

  private MembersInjector<GetValidate> getValidateMembersInjector;

  private DaggerGetValidateComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // This provider does not cache. Every get() asks the AppComponent again and throws a
    // NullPointerException if the AppComponent returns null.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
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

    // DoubleCheck lets the wrapped factory run at most once per component, so every later get()
    // returns the same UserModel.
    this.userModelProvider =
        DoubleCheck.provider(
            UserModel_Factory.create(
                MembersInjectors.<UserModel>noOp(),
                serviceManagerProvider,
                cacheManagerProvider));

    this.provideValidateModelProvider =
        DoubleCheck.provider(
            GetValidateModule_ProvideValidateModelFactory.create(
                builder.getValidateModule, userModelProvider));

    this.provideValidateViewProvider =
        DoubleCheck.provider(
            GetValidateModule_ProvideValidateViewFactory.create(builder.getValidateModule));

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

    // The presenter is cached the same way, so repeated inject() calls on this component give
    // views the same presenter instance.
    this.getValidatePresenterProvider =
        DoubleCheck.provider(
            GetValidatePresenter_Factory.create(
                MembersInjectors.<GetValidatePresenter>noOp(),
                provideValidateModelProvider,
                provideValidateViewProvider,
                rxErrorHandlerProvider));

    this.getValidateMembersInjector = GetValidate_MembersInjector.create(getValidatePresenterProvider);
  }

  @Override
  public void inject(GetValidate view) {
    getValidateMembersInjector.injectMembers(view);
  }

  public static final class Builder {
    private GetValidateModule getValidateModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must be called first. A missing module or app component fails here with an
     * IllegalStateException rather than later during injection.
     */
    public GetValidateComponent build() {
      if (getValidateModule == null) {
        throw new IllegalStateException(
            GetValidateModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGetValidateComponent(this);
    }

    public Builder getValidateModule(GetValidateModule getValidateModule) {
      // Null is rejected at set time with a NullPointerException, so build() only sees null when
      // the setter was never called.
      this.getValidateModule = Preconditions.checkNotNull(getValidateModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
