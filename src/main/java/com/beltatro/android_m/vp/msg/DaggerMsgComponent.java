/*
 * Wires the message screens' dependency graph. The builder collects a MsgModule and an
 * AppComponent, the constructor runs initialize once, and the inject methods then give each
 * fragment a presenter. The service manager, cache manager and error handler are asked of the
 * AppComponent on every request. The model and the view are held by DoubleCheck, so each component
 * instance builds them at most once. The presenter provider is not cached, so each inject call
 * creates a fresh MsgPresenter that shares that one model and view.
 */
package com.beltatro.android_m.vp.msg;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.model.MsgModel;
import com.beltatro.android_m.model.MsgModel_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({"DoubleCheck", "ReferenceEquality"})
public final class DaggerMsgComponent implements MsgComponent {
  // Unscoped: every get() builds a new MsgPresenter, so two fragments injected by the same
  // component get separate presenters.
  private Provider<MsgPresenter> msgPresenterProvider;

  private Provider<MsgModel> msgModelProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  // Scoped through DoubleCheck: the first get() creates the MsgModel-backed model, and later calls
  // return that same instance.
  private Provider<MsgContract.Model> provideOrderModelProvider;

  private Provider<MsgContract.PrivateMsgView> provideConfirmViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private MembersInjector<PrivateMsgFragment> privateMsgFragmentMembersInjector;

  private MembersInjector<PrivateMsgMainFragment> privateMsgMainFragmentMembersInjector;

  private MembersInjector<PrivateMsgDetailFragment> privateMsgDetailFragmentMembersInjector;

  // Only reachable through Builder.build, which has already rejected a missing module or
  // AppComponent.
  private DaggerMsgComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters because each provider is built from providers assigned above it: first the
  // AppComponent adapters, then the model, then the presenter, then the injectors that need the
  // presenter provider.
  private void initialize(final Builder builder) {

    // Asks the AppComponent on every get() and turns a null result into a NullPointerException
    // with the given message instead of passing it on.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            return Preconditions.checkNotNull(
                appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.cacheManagerProvider =
        new Factory<CacheManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CacheManager get() {
            return Preconditions.checkNotNull(
                appComponent.cacheManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // MsgModel gets no member injection; its factory receives the service and cache manager
    // providers. DoubleCheck makes the model a single instance per component.
    this.msgModelProvider =
        DoubleCheck.provider(MsgModel_Factory.create(MembersInjectors.noOp(), serviceManagerProvider, cacheManagerProvider));

    this.provideOrderModelProvider =
        DoubleCheck.provider(
              MsgModule_ProvideOrderModelFactory.create(builder.msgModule, msgModelProvider));

    // The view is the one passed to MsgModule's constructor, so this component is tied to that
    // view object.
    this.provideConfirmViewProvider =
        DoubleCheck.provider(MsgModule_ProvideConfirmViewFactory.create(builder.msgModule));

    this.rxErrorHandlerProvider =
        new Factory<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The presenter takes the model, the view and the error handler through its constructor, and
    // the no-op members injector adds nothing after construction.
    this.msgPresenterProvider = MsgPresenter_Factory.create(MembersInjectors.<MsgPresenter>noOp(), provideOrderModelProvider, provideConfirmViewProvider, rxErrorHandlerProvider);

    this.privateMsgFragmentMembersInjector = PrivateMsgFragment_MembersInjector.create(msgPresenterProvider);

    this.privateMsgMainFragmentMembersInjector = PrivateMsgMainFragment_MembersInjector.create(msgPresenterProvider);

    this.privateMsgDetailFragmentMembersInjector = PrivateMsgDetailFragment_MembersInjector.create(msgPresenterProvider);
  }

  // Fills the fragment's presenter from msgPresenterProvider; the fragment must be non-null.
  @Override
  public void inject(PrivateMsgFragment fragment) {
    privateMsgFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PrivateMsgMainFragment fragment) {
    privateMsgMainFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PrivateMsgDetailFragment fragment) {
    privateMsgDetailFragmentMembersInjector.injectMembers(fragment);
  }

  // Both setters must be called before build, and each rejects null at once.
  public static final class Builder {
    private MsgModule msgModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing part when msgModule or appComponent was
     * never set; for example, builder().appComponent(c).build() fails on MsgModule.
     */
    public MsgComponent build() {
      if (msgModule == null) {
        throw new IllegalStateException(MsgModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMsgComponent(this);
    }

    public Builder msgModule(MsgModule msgModule) {
      this.msgModule = Preconditions.checkNotNull(msgModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
