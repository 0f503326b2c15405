/*
 * A Dagger factory that asks AdvertModule for the Model on each get, passing it the CommonModel
 * from its provider.
 */
package com.beltatro.android_m.vp.splash;

import com.beltatro.android_m.model.CommonModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdvertModule_ProvideAdvertModelFactory implements Factory<AdvertContract.Model> {
  private final AdvertModule module;

  private final Provider<CommonModel> modelProvider;

  public AdvertModule_ProvideAdvertModelFactory(
      AdvertModule module, Provider<CommonModel> modelProvider) {
    // These asserts check only when assertions are enabled, so a null argument is otherwise stored
    // silently.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public AdvertContract.Model get() {
    // If the module method returns null, this throws NullPointerException with the given message
    // rather than returning it.
    return Preconditions.checkNotNull(
        module.provideAdvertModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdvertContract.Model> create(
      AdvertModule module, Provider<CommonModel> modelProvider) {
    return new AdvertModule_ProvideAdvertModelFactory(module, modelProvider);
  }
}
