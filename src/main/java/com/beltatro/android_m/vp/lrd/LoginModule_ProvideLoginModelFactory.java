/*
 * Factory that gets a UserModel from its provider and passes it through
 * LoginModule.provideLoginModel, yielding it as the LoginContract.Model. It rejects a null result.
 */
package com.beltatro.android_m.vp.lrd;

import com.beltatro.android_m.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginModelFactory implements Factory<LoginContract.Model> {
  private final LoginModule module;

  private final Provider<UserModel> modelProvider;

  public LoginModule_ProvideLoginModelFactory(LoginModule module, Provider<UserModel> modelProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null argument fails later,
    // inside get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public LoginContract.Model get() {
    // A new UserModel is requested on every get(). Caching only happens because
    // DaggerLoginComponent wraps both this factory and the UserModel factory in DoubleCheck.
    return Preconditions.checkNotNull(
        module.provideLoginModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.Model> create(
      LoginModule module, Provider<UserModel> modelProvider) {
    return new LoginModule_ProvideLoginModelFactory(module, modelProvider);
  }
}
