/*
 * Builds the object graph that supplies the owner fragment's presenter. initialize wires each
 * provider once from the builder. The AppComponent's service manager, cache manager and error
 * handler are wrapped in factories that reject null, and the talent and user models are built from
 * the two managers. OwnerModule supplies the view and the model binding. The presenter is created
 * from the model, view and error handler, and then receives the two models by member injection.
 * inject hands the presenter provider to the fragment injector.
 */
package com.beltatro.android_m.vp.main.owner;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.model.TalentModel;
import com.beltatro.android_m.model.TalentModel_Factory;
import com.beltatro.android_m.model.UserModel;
import com.beltatro.android_m.model.UserModel_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerOwnerComponent implements OwnerComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<TalentModel> talentModelProvider;

  private Provider<UserModel> userModelProvider;

  private MembersInjector<OwnerPresenter> ownerPresenterMembersInjector;

  private Provider<OwnerContract.Model> provideSearchModelProvider;

  private Provider<OwnerContract.View> provideSearchViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<OwnerPresenter> ownerPresenterProvider;

  private MembersInjector<OwnerFragment> ownerFragmentMembersInjector;

  private DaggerOwnerComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Asks the AppComponent on every get rather than once, and throws if the AppComponent returns
    // null.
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

    // DoubleCheck keeps the first instance it creates, so each component holds a single
    // TalentModel and a single UserModel.
    this.talentModelProvider =
        DoubleCheck.provider(
            TalentModel_Factory.create(
                MembersInjectors.<TalentModel>noOp(),
                serviceManagerProvider,
                cacheManagerProvider));

    this.userModelProvider =
        DoubleCheck.provider(
            UserModel_Factory.create(
                MembersInjectors.<UserModel>noOp(),
                serviceManagerProvider,
                cacheManagerProvider));

    this.ownerPresenterMembersInjector =
        OwnerPresenter_MembersInjector.create(talentModelProvider, userModelProvider);

    // Shares the memoized userModelProvider with the presenter's member injection. The presenter's
    // contract model and its injected UserModel are therefore the same object.
    this.provideSearchModelProvider =
        DoubleCheck.provider(
            OwnerModule_ProvideSearchModelFactory.create(builder.ownerModule, userModelProvider));

    this.provideSearchViewProvider =
        DoubleCheck.provider(OwnerModule_ProvideSearchViewFactory.create(builder.ownerModule));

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

    // Also memoized, so every fragment injected through one component receives the same presenter.
    this.ownerPresenterProvider =
        DoubleCheck.provider(
            OwnerPresenter_Factory.create(
                ownerPresenterMembersInjector,
                provideSearchModelProvider,
                provideSearchViewProvider,
                rxErrorHandlerProvider));

    this.ownerFragmentMembersInjector = OwnerFragment_MembersInjector.create(ownerPresenterProvider);
  }

  @Override
  public void inject(OwnerFragment f) {
    // Fills the fragment's injectable fields from the presenter provider.
    ownerFragmentMembersInjector.injectMembers(f);
  }

  public static final class Builder {
    private OwnerModule ownerModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the AppComponent must be set first. A missing one throws
     * IllegalStateException naming its class.
     */
    public OwnerComponent build() {
      if (ownerModule == null) {
        throw new IllegalStateException(OwnerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOwnerComponent(this);
    }

    /**
     * Rejects null immediately, so build can only see null when this setter was never called.
     */
    public Builder ownerModule(OwnerModule ownerModule) {
      this.ownerModule = Preconditions.checkNotNull(ownerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
