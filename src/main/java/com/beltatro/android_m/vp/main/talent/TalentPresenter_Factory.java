/*
 * Builds TalentPresenter instances: get() pulls a model, a view and an error handler from their
 * providers, calls the three-argument constructor, then runs the members injector on the new
 * object before returning it. A fresh presenter is made on every call, so any sharing must come
 * from a caching wrapper placed around this factory.
 */
package com.beltatro.android_m.vp.main.talent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TalentPresenter_Factory implements Factory<TalentPresenter> {
  private final MembersInjector<TalentPresenter> talentPresenterMembersInjector;

  private final Provider<TalentContract.Model> modelProvider;

  private final Provider<TalentContract.TalentListView> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  /**
   * The asserts check for null only when assertions are enabled; otherwise a null provider shows
   * up as a NullPointerException once get() calls it.
   */
  public TalentPresenter_Factory(
      MembersInjector<TalentPresenter> talentPresenterMembersInjector,
      Provider<TalentContract.Model> modelProvider,
      Provider<TalentContract.TalentListView> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    assert talentPresenterMembersInjector != null;
    this.talentPresenterMembersInjector = talentPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public TalentPresenter get() {
    // Field injection comes after construction because it writes into the finished object;
    // injectMembers returns that same instance, so the caller gets the presenter with its injected
    // fields already set.
    return MembersInjectors.injectMembers(
        talentPresenterMembersInjector,
        new TalentPresenter(
            modelProvider.get(), rootViewProvider.get(), handlerProvider.get()));
  }

  public static Factory<TalentPresenter> create(
      MembersInjector<TalentPresenter> talentPresenterMembersInjector,
      Provider<TalentContract.Model> modelProvider,
      Provider<TalentContract.TalentListView> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new TalentPresenter_Factory(
        talentPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider);
  }
}
