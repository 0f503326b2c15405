/*
 * Dagger factory behind ModelModule's provideTalentModel binding. get() obtains a TalentModel from
 * its provider and passes it through the module method, so the module decides which instance
 * answers for TalentContract.Model.
 */
package com.beltatro.android_m.model;

import com.beltatro.android_m.vp.main.talent.TalentContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_ProvideTalentModelFactory implements Factory<TalentContract.Model> {
    private final ModelModule module;
    private final Provider<TalentModel> modelProvider;

    public ModelModule_ProvideTalentModelFactory(
            ModelModule module, Provider<TalentModel> modelProvider) {
        // Checked only when Java assertions are enabled.
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public TalentContract.Model get() {
        // A null from the module method throws NullPointerException with this message instead of
        // being injected.
        return Preconditions.checkNotNull(
                module.provideTalentModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TalentContract.Model> create(
            ModelModule module, Provider<TalentModel> modelProvider) {
        return new ModelModule_ProvideTalentModelFactory(module, modelProvider);
    }
}
