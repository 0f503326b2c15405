/*
 * Wires the refund screens' object graph. The Builder collects a RefundModule and the app-wide
 * AppComponent, and build() checks both. initialize() then chains providers from the app-level
 * services through the models up to one RefundPresenter provider. The three inject methods give
 * that presenter to RefundApplyFragment, RefundDetailFragment and RefundExpressFragment through
 * their members injectors. Providers wrapped in DoubleCheck create their object once per component
 * and reuse it, so fragments injected from one component share the same presenter, OrderModel and
 * CommonModel.
 */
package com.beltatro.android_m.vp.refund;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.model.CommonModel;
import com.beltatro.android_m.model.CommonModel_Factory;
import com.beltatro.android_m.model.OrderModel;
import com.beltatro.android_m.model.OrderModel_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerRefundComponent implements RefundComponent {
  private Provider<RefundContract.Model> provideSearchModelProvider;

  private Provider<RefundContract.View> provideSearchViewProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<CommonModel> commonModelProvider;

  private MembersInjector<RefundPresenter> refundPresenterMembersInjector;

  private Provider<OrderModel> orderModelProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<RefundPresenter> refundPresenterProvider;

  private MembersInjector<RefundApplyFragment> refundApplyFragmentMembersInjector;

  private MembersInjector<RefundDetailFragment> refundDetailFragmentMembersInjector;

  private MembersInjector<RefundExpressFragment> refundExpressFragmentMembersInjector;

  /**
   * Private, so a component can only be made through Builder.build(), which has already checked
   * that both dependencies are set.
   */
  private DaggerRefundComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call reads provider fields at that moment, so a provider must
   * be assigned before anything built from it. For example, moving orderModelProvider below
   * provideSearchModelProvider would pass null into RefundModule_ProvideSearchModelFactory.create.
   */
  private void initialize(final Builder builder) {
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Each get() delegates to the AppComponent captured from the builder, with no caching,
          // and a null return is rejected with a NullPointerException.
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

    // DoubleCheck.provider makes this a lazily created, per-component single instance. The no-op
    // members injector means no fields are injected into CommonModel.
    this.commonModelProvider =
        DoubleCheck.provider(
            CommonModel_Factory.create(
                MembersInjectors.<CommonModel>noOp(),
                serviceManagerProvider,
                cacheManagerProvider));

    // The CommonModel provider feeds RefundPresenter's injected members. This injector is then
    // passed into the presenter factory below.
    this.refundPresenterMembersInjector =
        RefundPresenter_MembersInjector.create(commonModelProvider);

    // OrderModel is built from the same ServiceManager and CacheManager providers as CommonModel,
    // but it is a separate cached instance.
    this.orderModelProvider =
        DoubleCheck.provider(
            OrderModel_Factory.create(
                MembersInjectors.<OrderModel>noOp(),
                serviceManagerProvider,
                cacheManagerProvider));

    this.provideSearchModelProvider =
        DoubleCheck.provider(
            RefundModule_ProvideSearchModelFactory.create(
                builder.refundModule, orderModelProvider));

    this.provideSearchViewProvider =
        DoubleCheck.provider(RefundModule_ProvideSearchViewFactory.create(builder.refundModule));

    // Unlike the models, RxErrorHandler is not cached here: each get() asks AppComponent again.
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

    // Because this provider is wrapped in DoubleCheck, the first injected fragment creates the
    // presenter, and every later inject on this component receives the same one.
    this.refundPresenterProvider =
        DoubleCheck.provider(
            RefundPresenter_Factory.create(
                refundPresenterMembersInjector,
                provideSearchModelProvider,
                provideSearchViewProvider,
                rxErrorHandlerProvider));

    this.refundApplyFragmentMembersInjector =
        RefundApplyFragment_MembersInjector.create(refundPresenterProvider);

    this.refundDetailFragmentMembersInjector =
        RefundDetailFragment_MembersInjector.create(refundPresenterProvider);

    this.refundExpressFragmentMembersInjector =
        RefundExpressFragment_MembersInjector.create(refundPresenterProvider);
  }

  /**
   * Fills the fragment's injected members from refundPresenterProvider. Injecting another fragment
   * later gives it the same cached presenter.
   */
  @Override
  public void inject(RefundApplyFragment fragment) {
    refundApplyFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RefundDetailFragment fragment) {
    refundDetailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RefundExpressFragment fragment) {
    refundExpressFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private RefundModule refundModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must have been called first. For example, builder().appComponent(c).build()
     * throws an IllegalStateException naming com.beltatro.android_m.vp.refund.RefundModule.
     */
    public RefundComponent build() {
      if (refundModule == null) {
        throw new IllegalStateException(RefundModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRefundComponent(this);
    }

    public Builder refundModule(RefundModule refundModule) {
      // A null argument is rejected here with a NullPointerException, so build() only ever finds
      // fields that were never set, not explicit nulls.
      this.refundModule = Preconditions.checkNotNull(refundModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
