/*
 * Builds the dependency graph for the goods-search screens. It wraps ServiceManager, CacheManager
 * and RxErrorHandler from the supplied AppComponent and builds one TalentSearchGoodsModel.
 * TalentSearchGoodsModule turns that model into the contract Model, which is paired with the
 * module's View and the error handler to build one TalentSearchGoodsPresenter. Each fragment's
 * members injector then receives that presenter. Callers must use the Builder, set both the module
 * and the AppComponent, then call build and one of the inject methods. Providers wrapped in
 * DoubleCheck keep the first instance they create for the life of this component, so one component
 * instance yields one model and one presenter.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.model.TalentSearchGoodsModel;
import com.beltatro.android_m.model.TalentSearchGoodsModel_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerTalentSearchGoodsComponent implements TalentSearchGoodsComponent {
  private Provider<CacheManager> cacheManagerProvider;

  private Provider<TalentSearchGoodsModel> talentSearchGoodsModelProvider;

  private Provider<TalentSearchGoodsContract.Model> provideTalentSearchtModelProvider;

  private Provider<TalentSearchGoodsContract.View> provideTalentSearchViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  /**
   * Cached presenter provider shared by all three members injectors, so any fragments injected by
   * the same component instance receive the same presenter.
   */
  private Provider<TalentSearchGoodsPresenter> talentSearchGoodsPresenterProvider;

  private MembersInjector<TalentSearchGoodsFragemnt> talentSearchGoodsFragemntMembersInjector;

  private MembersInjector<GoodsBuyHistoryFragment> goodsBuyHistoryFragmentMembersInjector;

  private MembersInjector<TalentSearchGoodsResultFragment>
      talentSearchGoodsResultFragmentMembersInjector;

  /**
   * Only reachable through Builder.build, which has already checked that both the module and the
   * AppComponent are set.
   */
  private DaggerTalentSearchGoodsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creation order matters: each create call captures the provider fields assigned above it, so
   * moving a dependent provider ahead of its inputs would hand it a null provider.
   */
  private void initialize(final Builder builder) {

    // Not cached: every get call asks the AppComponent again and throws NullPointerException with
    // the given message if it returns null.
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

    // DoubleCheck makes the model a single instance per component; the no-op members injector
    // means nothing is injected into the model after construction.
    this.talentSearchGoodsModelProvider =
        DoubleCheck.provider(
            TalentSearchGoodsModel_Factory.create(
                MembersInjectors.<TalentSearchGoodsModel>noOp(),
                serviceManagerProvider,
                cacheManagerProvider));

    this.provideTalentSearchtModelProvider =
        DoubleCheck.provider(
            TalentSearchGoodsModule_ProvideTalentSearchtModelFactory.create(
                builder.talentSearchGoodsModule, talentSearchGoodsModelProvider));

    // The View comes from the module, which the fragments construct with themselves, so the
    // presenter talks back to the fragment that built this component.
    this.provideTalentSearchViewProvider =
        DoubleCheck.provider(
            TalentSearchGoodsModule_ProvideTalentSearchViewFactory.create(
                builder.talentSearchGoodsModule));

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

    // The presenter depends on the cached Model and View and on the uncached error-handler lookup.
    this.talentSearchGoodsPresenterProvider =
        DoubleCheck.provider(
            TalentSearchGoodsPresenter_Factory.create(
                MembersInjectors.<TalentSearchGoodsPresenter>noOp(),
                provideTalentSearchtModelProvider,
                provideTalentSearchViewProvider,
                rxErrorHandlerProvider));

    this.talentSearchGoodsFragemntMembersInjector =
        TalentSearchGoodsFragemnt_MembersInjector.create(talentSearchGoodsPresenterProvider);

    this.goodsBuyHistoryFragmentMembersInjector =
        GoodsBuyHistoryFragment_MembersInjector.create(talentSearchGoodsPresenterProvider);

    this.talentSearchGoodsResultFragmentMembersInjector =
        TalentSearchGoodsResultFragment_MembersInjector.create(talentSearchGoodsPresenterProvider);
  }

  @Override
  public void inject(TalentSearchGoodsFragemnt fragment) {
    talentSearchGoodsFragemntMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(GoodsBuyHistoryFragment fragment) {
    goodsBuyHistoryFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TalentSearchGoodsResultFragment fragment) {
    talentSearchGoodsResultFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private TalentSearchGoodsModule talentSearchGoodsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required; a missing one raises IllegalStateException naming the absent type,
     * while the setters below already reject null with NullPointerException.
     */
    public TalentSearchGoodsComponent build() {
      if (talentSearchGoodsModule == null) {
        throw new IllegalStateException(
            TalentSearchGoodsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTalentSearchGoodsComponent(this);
    }

    public Builder talentSearchGoodsModule(TalentSearchGoodsModule talentSearchGoodsModule) {
      this.talentSearchGoodsModule = Preconditions.checkNotNull(talentSearchGoodsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
