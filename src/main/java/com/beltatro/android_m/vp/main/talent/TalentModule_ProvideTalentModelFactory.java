/*
 * Produces the TalentContract.Model on each get() by taking a TalentModel from its provider and
 * passing it through TalentModule.provideTalentModel. It caches nothing itself, and a null result
 * is rejected with NullPointerException carrying the message below.
 */
package com.beltatro.android_m.vp.main.talent;

import com.beltatro.android_m.model.TalentModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TalentModule_ProvideTalentModelFactory
    implements Factory<TalentContract.Model> {

  private final TalentModule module;

  private final Provider<TalentModel> modelProvider;

  public TalentModule_ProvideTalentModelFactory(
      TalentModule module, Provider<TalentModel> modelProvider) {
    // These asserts run only when assertions are enabled, so a null argument usually passes here
    // and fails later inside get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public TalentContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideTalentModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TalentContract.Model> create(
      TalentModule module, Provider<TalentModel> modelProvider) {
    return new TalentModule_ProvideTalentModelFactory(module, modelProvider);
  }
}
