/*
 * Sets StorePresenter's UserModel field from a provider. injectMembers rejects a null presenter,
 * while the static injectModel does no null check.
 */
package com.beltatro.android_m.vp.main.store;

import com.beltatro.android_m.model.UserModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StorePresenter_MembersInjector implements MembersInjector<StorePresenter> {
  private final Provider<UserModel> modelProvider;

  public StorePresenter_MembersInjector(Provider<UserModel> modelProvider) {  
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<StorePresenter> create(Provider<UserModel> modelProvider) {
      return new StorePresenter_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(StorePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh value from the provider, so what comes back depends on how the
    // provider is scoped.
    instance.model = modelProvider.get();
  }

  public static void injectModel(StorePresenter instance, Provider<UserModel> modelProvider) {
    instance.model = modelProvider.get();
  }
}
