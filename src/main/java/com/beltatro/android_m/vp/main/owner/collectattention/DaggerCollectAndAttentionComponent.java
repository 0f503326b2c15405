/*
 * Wires the dependency graph for the goods-collection and brand-attention screens. The builder
 * must be given both a CollectAndAttentionModule and an AppComponent, or build throws. The
 * constructor then calls initialize, which chains providers: app-level services feed a cached
 * UserModel, which feeds the module's model, and that, together with the module's view and the
 * app's error handler, feeds a cached presenter. Both inject methods hand their fragment to a
 * members injector built on that one presenter provider. So within a single component instance,
 * both fragments receive the same presenter.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.model.UserModel;
import com.beltatro.android_m.model.UserModel_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerCollectAndAttentionComponent implements CollectAndAttentionComponent {
  private Provider<ServiceManager> serviceManagerProvider;
  private Provider<CacheManager> cacheManagerProvider;
  private Provider<UserModel> userModelProvider;
  private Provider<CollectAndAttentionContract.Model> provideCollectModelProvider;
  private Provider<CollectAndAttentionContract.View> provideCollectViewProvider;
  private Provider<RxErrorHandler> rxErrorHandlerProvider;
  private Provider<CollectAndAttentionPresenter> collectAndAttentionPresenterProvider;
  private MembersInjector<GoodsCollectFragment> goodsCollectFragmentMembersInjector;
  private MembersInjector<BrandAttentionFragment> brandAttentionFragmentMembersInjector;

  /**
   * The builder has already been validated by build, so initialize can read both of its fields
   * directly.
   */
  private DaggerCollectAndAttentionComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignments must keep this order, because each provider captures the providers assigned
   * above it; moving one earlier would hand a null into a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each get asks the app component again, and rejects a null result with the given message.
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

    // DoubleCheck keeps the first UserModel it creates and returns it for the life of this
    // component.
    this.userModelProvider =
        DoubleCheck.provider(
            UserModel_Factory.create(
                MembersInjectors.<UserModel>noOp(),
                serviceManagerProvider,
                cacheManagerProvider));

    // The module builds the screen's model from the cached UserModel, and the result is cached in
    // turn.
    this.provideCollectModelProvider =
        DoubleCheck.provider(
            CollectAndAttentionModule_ProvideCollectModelFactory.create(
                builder.collectAndAttentionModule, userModelProvider));

    // The view comes only from the module instance passed to the builder, cached after the first
    // call.
    this.provideCollectViewProvider =
        DoubleCheck.provider(
            CollectAndAttentionModule_ProvideCollectViewFactory.create(
                builder.collectAndAttentionModule));

    // Not wrapped in DoubleCheck, so whatever the app component returns is passed through on every
    // call.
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

    // Caching the presenter here is what makes both fragments below share one instance.
    this.collectAndAttentionPresenterProvider =
        DoubleCheck.provider(
            CollectAndAttentionPresenter_Factory.create(
                MembersInjectors.<CollectAndAttentionPresenter>noOp(),
                provideCollectModelProvider,
                provideCollectViewProvider,
                rxErrorHandlerProvider));

    this.goodsCollectFragmentMembersInjector =
        GoodsCollectFragment_MembersInjector.create(collectAndAttentionPresenterProvider);

    this.brandAttentionFragmentMembersInjector =
        BrandAttentionFragment_MembersInjector.create(collectAndAttentionPresenterProvider);
  }

  /**
   * Fills the fragment's injected members, including the shared presenter.
   */
  @Override
  public void inject(GoodsCollectFragment fragment) {
    goodsCollectFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BrandAttentionFragment fragment) {
    brandAttentionFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the two required inputs; the module and the app component can be set in either order
   * before build.
   */
  public static final class Builder {
    private CollectAndAttentionModule collectAndAttentionModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are checked here, so a missing one fails at build time rather than on the first
     * injection.
     */
    public CollectAndAttentionComponent build() {
      if (collectAndAttentionModule == null) {
        throw new IllegalStateException(
            CollectAndAttentionModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCollectAndAttentionComponent(this);
    }

    public Builder collectAndAttentionModule(CollectAndAttentionModule collectAndAttentionModule) {
      // A null argument is rejected right away, when it is passed in.
      this.collectAndAttentionModule = Preconditions.checkNotNull(collectAndAttentionModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
