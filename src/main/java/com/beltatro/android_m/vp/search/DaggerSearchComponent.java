/*
 * Builds the search feature's object graph. The Builder requires both a SearchModule and an
 * AppComponent, initialize wires every provider once, and each inject method hands a screen to a
 * members injector that fills its fields. ServiceManager, CacheManager and RxErrorHandler are
 * fetched from the AppComponent on every get. The models, the view and the presenter are wrapped
 * in DoubleCheck, so each is created at most once per component instance. All five injected
 * screens share the one SearchPresenter provider, so screens injected from the same component get
 * the same presenter.
 */
package com.beltatro.android_m.vp.search;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.model.SearchModel;
import com.beltatro.android_m.model.SearchModel_Factory;
import com.beltatro.android_m.model.UserModel;
import com.beltatro.android_m.model.UserModel_Factory;
import com.beltatro.android_m.vp.brand.BrandActivity;
import com.beltatro.android_m.vp.brand.BrandActivity_MembersInjector;
import com.beltatro.android_m.vp.brand.BrandFragment;
import com.beltatro.android_m.vp.brand.BrandFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class DaggerSearchComponent implements SearchComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<UserModel> userModelProvider;

  private MembersInjector<SearchPresenter> searchPresenterMembersInjector;

  private Provider<SearchModel> searchModelProvider;

  private Provider<SearchContract.Model> provideSearchModelProvider;

  private Provider<SearchContract.View> provideSearchViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<SearchPresenter> searchPresenterProvider;

  private MembersInjector<SearchHistoryFragment> searchHistoryFragmentMembersInjector;

  private MembersInjector<SearchResultFragment> searchResultFragmentMembersInjector;

  private MembersInjector<SearchFragment> searchFragmentMembersInjector;

  private MembersInjector<BrandFragment> brandFragmentMembersInjector;

  private MembersInjector<BrandActivity> brandActivityMembersInjector;

  private DaggerSearchComponent(Builder builder) {
    // The constructor is only reached through build, which has already checked both builder
    // fields, so this assert adds nothing when assertions are disabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments run in dependency order because each factory captures the provider fields set
   * above it. Moving a line earlier would hand a factory a null provider, which would only fail
   * later, on first use.
   */
  private void initialize(final Builder builder) {

    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Captured once at initialize time, so changing the builder afterwards does not affect
          // this provider.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            // checkNotNull throws NullPointerException if the AppComponent yields null, rather
            // than letting null reach a model.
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

    // A single UserModel, built from the service and cache managers. It is used only to fill the
    // presenter's injected members.
    this.userModelProvider =
        DoubleCheck.provider(
            UserModel_Factory.create(
                MembersInjectors.<UserModel>noOp(), serviceManagerProvider, cacheManagerProvider));

    // Fields on the presenter are injected with the UserModel after its constructor runs, not
    // passed as constructor arguments.
    this.searchPresenterMembersInjector =
        SearchPresenter_MembersInjector.create(userModelProvider);

    this.searchModelProvider =
        DoubleCheck.provider(
            SearchModel_Factory.create(
                MembersInjectors.<SearchModel>noOp(), serviceManagerProvider, cacheManagerProvider));

    // The module's provide method exposes the concrete SearchModel as SearchContract.Model.
    // Because searchModelProvider is cached too, the same SearchModel sits behind it.
    this.provideSearchModelProvider =
        DoubleCheck.provider(
            SearchModule_ProvideSearchModelFactory.create(
                builder.searchModule, searchModelProvider));

    // The view comes from the SearchModule instance itself, so whichever view that module was
    // built with becomes the presenter's view for this component.
    this.provideSearchViewProvider =
        DoubleCheck.provider(
            SearchModule_ProvideSearchViewFactory.create(builder.searchModule));

    this.rxErrorHandlerProvider =
        new Factory<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The presenter is constructed from the contract model, view and error handler, then its
    // members are injected. The DoubleCheck wrapper keeps it to one instance per component.
    this.searchPresenterProvider =
        DoubleCheck.provider(
            SearchPresenter_Factory.create(
                searchPresenterMembersInjector,
                provideSearchModelProvider,
                provideSearchViewProvider,
                rxErrorHandlerProvider));

    this.searchHistoryFragmentMembersInjector =
        SearchHistoryFragment_MembersInjector.create(searchPresenterProvider);

    this.searchResultFragmentMembersInjector =
        SearchResultFragment_MembersInjector.create(searchPresenterProvider);

    this.searchFragmentMembersInjector =
        SearchFragment_MembersInjector.create(searchPresenterProvider);

    // Brand screens are injected with the same search presenter as the search fragments.
    this.brandFragmentMembersInjector =
        BrandFragment_MembersInjector.create(searchPresenterProvider);

    this.brandActivityMembersInjector =
        BrandActivity_MembersInjector.create(searchPresenterProvider);
  }

  @Override
  public void inject(SearchHistoryFragment searchHistoryFragment) {
    searchHistoryFragmentMembersInjector.injectMembers(searchHistoryFragment);
  }

  @Override
  public void inject(SearchResultFragment searchResultFragment) {
    searchResultFragmentMembersInjector.injectMembers(searchResultFragment);
  }

  @Override
  public void inject(SearchFragment searchFragment) {
    searchFragmentMembersInjector.injectMembers(searchFragment);
  }

  @Override
  public void inject(BrandFragment fragment) {
    brandFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BrandActivity activity) {
    brandActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SearchModule searchModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing type's canonical name if either dependency
     * was never set.
     */
    public SearchComponent build() {
      if (searchModule == null) {
        throw new IllegalStateException(SearchModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchComponent(this);
    }

    public Builder searchModule(SearchModule searchModule) {
      // A null module is rejected here with NullPointerException, so build only has to catch
      // values that were never set.
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
