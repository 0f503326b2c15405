/*
 * Fills OwnerPresenter's two @Inject fields, talentModel and userModel, from their providers.
 * injectMembers sets both fields on an instance that has already been built. The static helpers
 * set one field each without needing an injector object.
 */
package com.beltatro.android_m.vp.main.owner;

import com.beltatro.android_m.model.TalentModel;
import com.beltatro.android_m.model.UserModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OwnerPresenter_MembersInjector implements MembersInjector<OwnerPresenter> {
  private final Provider<TalentModel> talentModelProvider;

  private final Provider<UserModel> userModelProvider;

  public OwnerPresenter_MembersInjector(
      Provider<TalentModel> talentModelProvider, Provider<UserModel> userModelProvider) {
    assert talentModelProvider != null;
    this.talentModelProvider = talentModelProvider;
    assert userModelProvider != null;
    this.userModelProvider = userModelProvider;
  }

  public static MembersInjector<OwnerPresenter> create(
      Provider<TalentModel> talentModelProvider, Provider<UserModel> userModelProvider) {
    return new OwnerPresenter_MembersInjector(talentModelProvider, userModelProvider);
  }

  @Override
  public void injectMembers(OwnerPresenter instance) {
    // A null instance fails at once with a message, not at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call reads its providers again, so every injected presenter gets whatever those
    // providers return at that time.
    instance.talentModel = talentModelProvider.get();
    instance.userModel = userModelProvider.get();
  }

  public static void injectTalentModel(
      OwnerPresenter instance, Provider<TalentModel> talentModelProvider) {
    instance.talentModel = talentModelProvider.get();
  }

  public static void injectUserModel(
      OwnerPresenter instance, Provider<UserModel> userModelProvider) {
    instance.userModel = userModelProvider.get();
  }
}
