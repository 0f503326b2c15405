/*
 * Dagger factory that supplies the UserContract.Model binding. Each get() takes a fresh UserModel
 * from its provider and passes it to GetValidateModule.provideValidateModel. create builds a new
 * factory instance on every call.
 */
package com.beltatro.android_m.widget.validateviw;

import com.beltatro.android_m.model.UserModel;
import com.beltatro.android_m.vp.user.UserContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GetValidateModule_ProvideValidateModelFactory
    implements Factory<UserContract.Model> {
  private final GetValidateModule module;

  private final Provider<UserModel> modelProvider;

  public GetValidateModule_ProvideValidateModelFactory(
      GetValidateModule module, Provider<UserModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserContract.Model get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null, so get() never hands out null.
    return Preconditions.checkNotNull(
        module.provideValidateModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserContract.Model> create(
      GetValidateModule module, Provider<UserModel> modelProvider) {
    return new GetValidateModule_ProvideValidateModelFactory(module, modelProvider);
  }
}
