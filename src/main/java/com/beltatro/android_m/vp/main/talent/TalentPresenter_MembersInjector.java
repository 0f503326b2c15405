/*
 * Fills TalentPresenter's userModel field from a Provider after the presenter exists; the direct
 * assignment only compiles because the field is reachable from this package.
 */
package com.beltatro.android_m.vp.main.talent;

import com.beltatro.android_m.model.UserModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TalentPresenter_MembersInjector
    implements MembersInjector<TalentPresenter> {
  private final Provider<UserModel> userModelProvider;

  public TalentPresenter_MembersInjector(Provider<UserModel> userModelProvider) {
    assert userModelProvider != null;
    this.userModelProvider = userModelProvider;
  }

  public static MembersInjector<TalentPresenter> create(
      Provider<UserModel> userModelProvider) {
    return new TalentPresenter_MembersInjector(userModelProvider);
  }

  @Override
  public void injectMembers(TalentPresenter instance) {
    // A null target fails here with this message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userModel = userModelProvider.get();
  }

  /**
   * Static variant for the single field; it has no null check, so a null instance fails with the
   * JVM's own NullPointerException.
   */
  public static void injectUserModel(
      TalentPresenter instance, Provider<UserModel> userModelProvider) {
    instance.userModel = userModelProvider.get();
  }
}
