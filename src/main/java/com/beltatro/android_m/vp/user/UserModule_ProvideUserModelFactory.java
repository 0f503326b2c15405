/*
 * Dagger factory for the user model: each get takes a UserModel from the provider and returns it
 * through the module's provideUserModel.
 */
package com.beltatro.android_m.vp.user;

import com.beltatro.android_m.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserModelFactory implements Factory<UserContract.Model> {
  private final UserModule module;

  private final Provider<UserModel> modelProvider;

  public UserModule_ProvideUserModelFactory(UserModule module, Provider<UserModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserContract.Model get() {
    // Nothing is cached here, so every get asks the provider again; a null from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUserModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserContract.Model> create(
      UserModule module, Provider<UserModel> modelProvider) {
    return new UserModule_ProvideUserModelFactory(module, modelProvider);
  }
}
