/*
 * Dagger component that builds the guide screens' object graph from a GuideModule and an
 * AppComponent and injects a GuidePresenter into seven activities. Builder.build checks that both
 * inputs are set. initialize then creates providers in order, so each one can wrap the providers
 * created before it. Service manager, cache manager and error handler are fetched from the
 * AppComponent on every request. The model, view and presenter providers are memoized by
 * DoubleCheck, so each component instance hands the same presenter to every activity it injects.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.core.di.AppComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerGuideComponent implements GuideComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<GuideModel> guideModelProvider;

  private Provider<GuideContract.Model> provideGuidetModelProvider;

  private Provider<GuideContract.View> provideGuideViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<GuidePresenter> guidePresenterProvider;

  private MembersInjector<EditGoodsActivity> editGoodsActivityMembersInjector;

  private MembersInjector<PushGroundingActivity> pushGroundingActivityMembersInjector;

  private MembersInjector<AllProductListActivity> allProductListActivityMembersInjector;

  private MembersInjector<SingleProductActivity> singleProductActivityMembersInjector;

  private MembersInjector<ProductListByParamActivity> productListByParamActivityMembersInjector;

  private MembersInjector<SalesRecordActivity> salesRecordActivityMembersInjector;

  private MembersInjector<CouponInfoActivity> couponInfoActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both
   * dependencies are present.
   */
  private DaggerGuideComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create() call receives the current value of an earlier field, so moving a
   * line above the fields it reads would pass null providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // This Factory caches nothing; each get() calls appComponent.serviceManager() again and throws
    // NullPointerException with the given message if that returns null.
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
                appComponent.cacheManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck makes the first get() construct the GuideModel and every later get() on this
    // component return that same instance. noOp means no fields are injected into the model after
    // construction.
    this.guideModelProvider =
        DoubleCheck.provider(
            GuideModel_Factory.create(
                MembersInjectors.noOp(), serviceManagerProvider, cacheManagerProvider));

    // Exposes the model through the GuideContract.Model interface, using the module's provide
    // method.
    this.provideGuidetModelProvider =
        DoubleCheck.provider(
            GuideModule_ProvideGuidetModelFactory.create(
                builder.guideModule, guideModelProvider));

    // The view comes from the GuideModule, which holds the activity passed in when the module was
    // created.
    this.provideGuideViewProvider =
        DoubleCheck.provider(GuideModule_ProvideGuideViewFactory.create(builder.guideModule));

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

    // Combines model, view and error handler into one memoized presenter; noOp again means no
    // member injection into the presenter itself.
    this.guidePresenterProvider =
        DoubleCheck.provider(
            GuidePresenter_Factory.create(
                MembersInjectors.noOp(),
                provideGuidetModelProvider,
                provideGuideViewProvider,
                rxErrorHandlerProvider));

    // All seven injectors share guidePresenterProvider, so within one component instance every
    // injected activity gets the same presenter object.
    this.editGoodsActivityMembersInjector =
        EditGoodsActivity_MembersInjector.create(guidePresenterProvider);

    this.pushGroundingActivityMembersInjector =
        PushGroundingActivity_MembersInjector.create(guidePresenterProvider);

    this.allProductListActivityMembersInjector =
        AllProductListActivity_MembersInjector.create(guidePresenterProvider);

    this.singleProductActivityMembersInjector =
        SingleProductActivity_MembersInjector.create(guidePresenterProvider);

    this.productListByParamActivityMembersInjector =
        ProductListByParamActivity_MembersInjector.create(guidePresenterProvider);

    this.salesRecordActivityMembersInjector =
        SalesRecordActivity_MembersInjector.create(guidePresenterProvider);

    this.couponInfoActivityMembersInjector =
        CouponInfoActivity_MembersInjector.create(guidePresenterProvider);
  }

  /**
   * Each inject overload only forwards to its matching members injector.
   */
  @Override
  public void inject(EditGoodsActivity activity) {
    editGoodsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PushGroundingActivity activity) {
    pushGroundingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AllProductListActivity activity) {
    allProductListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SingleProductActivity activity) {
    singleProductActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ProductListByParamActivity activity) {
    productListByParamActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SalesRecordActivity activity) {
    salesRecordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CouponInfoActivity activity) {
    couponInfoActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two required dependencies through chained setters before build() creates the
   * component.
   */
  public static final class Builder {
    private GuideModule guideModule;

    private AppComponent appComponent;

    private Builder() {}

    public GuideComponent build() {
      // A missing module or app component is reported as an IllegalStateException naming the unset
      // class, before any provider is created.
      if (guideModule == null) {
        throw new IllegalStateException(GuideModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGuideComponent(this);
    }

    public Builder guideModule(GuideModule guideModule) {
      // A null argument fails here with a NullPointerException instead of later in build().
      this.guideModule = Preconditions.checkNotNull(guideModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
