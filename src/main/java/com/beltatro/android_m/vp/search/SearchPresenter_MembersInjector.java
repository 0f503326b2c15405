/*
 * Fills SearchPresenter's userModel field from its provider; the presenter relies on that field
 * when focusBrand cancels a brand focus.
 */
package com.beltatro.android_m.vp.search;

import com.beltatro.android_m.model.UserModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPresenter_MembersInjector implements MembersInjector<SearchPresenter> {
  private final Provider<UserModel> userModelProvider;

  public SearchPresenter_MembersInjector(Provider<UserModel> userModelProvider) {
    // This check runs only when JVM assertions are enabled.
    assert userModelProvider != null;
    this.userModelProvider = userModelProvider;
  }

  public static MembersInjector<SearchPresenter> create(Provider<UserModel> userModelProvider) {
    return new SearchPresenter_MembersInjector(userModelProvider);
  }

  @Override
  public void injectMembers(SearchPresenter instance) {
    // A null instance fails fast here; the static injectUserModel does the same assignment without
    // this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userModel = userModelProvider.get();
  }

  public static void injectUserModel(
      SearchPresenter instance, Provider<UserModel> userModelProvider) {
    instance.userModel = userModelProvider.get();
  }
}
