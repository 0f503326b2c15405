/*
 * Assembles the talent screens' object graph and fills the presenter fields of three activities
 * and three fragments. A Builder collects a TalentModule and an AppComponent, build() checks both,
 * and the private constructor runs initialize once to wire every provider. The service manager,
 * cache manager and error handler are fetched from the AppComponent on each request. The user
 * model, talent model, contract model, view and TalentPresenter are each cached, so one component
 * instance hands out a single copy of each. Each inject method only forwards to its members
 * injector, and all six injectors read from the same cached presenter provider.
 */
package com.beltatro.android_m.vp.main.talent;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.model.TalentModel;
import com.beltatro.android_m.model.TalentModel_Factory;
import com.beltatro.android_m.model.UserModel;
import com.beltatro.android_m.model.UserModel_Factory;
import com.beltatro.android_m.vp.main.talent.activity.CommentActivity;
import com.beltatro.android_m.vp.main.talent.activity.CommentActivity_MembersInjector;
import com.beltatro.android_m.vp.main.talent.activity.TalentShareActivity;
import com.beltatro.android_m.vp.main.talent.activity.TalentShareActivity_MembersInjector;
import com.beltatro.android_m.vp.main.talent.activity.TalentShareDetailActivity;
import com.beltatro.android_m.vp.main.talent.activity.TalentShareDetailActivity_MembersInjector;
import com.beltatro.android_m.vp.main.talent.fragment.AttentionFragment;
import com.beltatro.android_m.vp.main.talent.fragment.AttentionFragment_MembersInjector;
import com.beltatro.android_m.vp.main.talent.fragment.EditPublishFragment;
import com.beltatro.android_m.vp.main.talent.fragment.EditPublishFragment_MembersInjector;
import com.beltatro.android_m.vp.main.talent.fragment.TalentListFragment;
import com.beltatro.android_m.vp.main.talent.fragment.TalentListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerTalentComponent implements TalentComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<UserModel> userModelProvider;

  private MembersInjector<TalentPresenter> talentPresenterMembersInjector;

  private Provider<TalentModel> talentModelProvider;

  private Provider<TalentContract.Model> provideTalentModelProvider;

  private Provider<TalentContract.TalentListView> provideTalentViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<TalentPresenter> talentPresenterProvider;

  private MembersInjector<TalentListFragment> talentListFragmentMembersInjector;

  private MembersInjector<CommentActivity> commentActivityMembersInjector;

  private MembersInjector<TalentShareActivity> talentShareActivityMembersInjector;

  private MembersInjector<TalentShareDetailActivity> talentShareDetailActivityMembersInjector;

  private MembersInjector<EditPublishFragment> editPublishFragmentMembersInjector;

  private MembersInjector<AttentionFragment> attentionFragmentMembersInjector;

  /**
   * The assert only fires with assertions enabled; build() is the only caller in this class and
   * has already checked both fields.
   */
  private DaggerTalentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is passed by reference into factories created further down, so it
   * must be assigned before the line that uses it, or a null provider would be handed on.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Copies builder.appComponent once into a final field, then asks it for a ServiceManager on
    // every get(), throwing NullPointerException with this message if it returns null; the cache
    // manager and error handler providers below follow the same pattern and are not cached.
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

    // DoubleCheck makes the first get() build one UserModel and every later call reuse it; the
    // noOp injector means no fields are set after construction.
    this.userModelProvider =
        DoubleCheck.provider(
            UserModel_Factory.create(
                MembersInjectors.<UserModel>noOp(),
                serviceManagerProvider,
                cacheManagerProvider));

    // Sets TalentPresenter.userModel after the presenter is built, drawing from the cached
    // userModelProvider.
    this.talentPresenterMembersInjector =
        TalentPresenter_MembersInjector.create(userModelProvider);

    this.talentModelProvider =
        DoubleCheck.provider(
            TalentModel_Factory.create(
                MembersInjectors.<TalentModel>noOp(),
                serviceManagerProvider,
                cacheManagerProvider));

    // Passes the cached TalentModel through the module's provideTalentModel and caches that result
    // too, so the presenter receives the same Model object each time.
    this.provideTalentModelProvider =
        DoubleCheck.provider(
            TalentModule_ProvideTalentModelFactory.create(
                builder.talentModule, talentModelProvider));

    // Caches whatever view the TalentModule was created with; a null view makes the first get()
    // throw.
    this.provideTalentViewProvider =
        DoubleCheck.provider(
            TalentModule_ProvideTalentViewFactory.create(builder.talentModule));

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

    // The presenter is built from the model, view and error handler providers, then its userModel
    // is filled by talentPresenterMembersInjector; DoubleCheck keeps that one presenter for the
    // life of this component.
    this.talentPresenterProvider =
        DoubleCheck.provider(
            TalentPresenter_Factory.create(
                talentPresenterMembersInjector,
                provideTalentModelProvider,
                provideTalentViewProvider,
                rxErrorHandlerProvider));

    // The six members injectors below all take the same talentPresenterProvider, so any presenter
    // they pull from it within one component is the same object.
    this.talentListFragmentMembersInjector =
        TalentListFragment_MembersInjector.create(talentPresenterProvider);

    this.commentActivityMembersInjector =
        CommentActivity_MembersInjector.create(talentPresenterProvider);

    this.talentShareActivityMembersInjector =
        TalentShareActivity_MembersInjector.create(talentPresenterProvider);

    this.talentShareDetailActivityMembersInjector =
        TalentShareDetailActivity_MembersInjector.create(talentPresenterProvider);

    this.editPublishFragmentMembersInjector =
        EditPublishFragment_MembersInjector.create(talentPresenterProvider);

    this.attentionFragmentMembersInjector =
        AttentionFragment_MembersInjector.create(talentPresenterProvider);
  }

  @Override
  public void inject(TalentListFragment fragment) {
    talentListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CommentActivity activity) {
    commentActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TalentShareActivity activity) {
    talentShareActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TalentShareDetailActivity activity) {
    talentShareDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EditPublishFragment fragment) {
    editPublishFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AttentionFragment fragment) {
    attentionFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the two required inputs; each setter returns this for chaining and may be called
   * again to replace a value before build().
   */
  public static final class Builder {
    private TalentModule talentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the first missing input, checking TalentModule
     * before AppComponent; with only appComponent set, for example, the message names
     * TalentModule.
     */
    public TalentComponent build() {
      if (talentModule == null) {
        throw new IllegalStateException(TalentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTalentComponent(this);
    }

    /**
     * Rejects null at once through checkNotNull, so build() sees a null field only when the setter
     * was never called.
     */
    public Builder talentModule(TalentModule talentModule) {
      this.talentModule = Preconditions.checkNotNull(talentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
