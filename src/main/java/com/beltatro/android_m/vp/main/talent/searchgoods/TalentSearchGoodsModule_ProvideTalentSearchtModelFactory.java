/*
 * Supplies the contract Model to Dagger: each get asks modelProvider for a TalentSearchGoodsModel,
 * passes it through the module's provideTalentSearchtModel, which returns it as the interface
 * type, and rejects a null result with a NullPointerException.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import com.beltatro.android_m.model.TalentSearchGoodsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TalentSearchGoodsModule_ProvideTalentSearchtModelFactory
        implements Factory<TalentSearchGoodsContract.Model> {
    private final TalentSearchGoodsModule module;

    private final Provider<TalentSearchGoodsModel> modelProvider;

    public TalentSearchGoodsModule_ProvideTalentSearchtModelFactory(
            TalentSearchGoodsModule module, Provider<TalentSearchGoodsModel> modelProvider) {
        // The asserts only run when the JVM has assertions enabled; otherwise a null module or
        // provider is stored and fails at the first get.
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public TalentSearchGoodsContract.Model get() {
        return Preconditions.checkNotNull(
                module.provideTalentSearchtModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TalentSearchGoodsContract.Model> create(
            TalentSearchGoodsModule module, Provider<TalentSearchGoodsModel> modelProvider) {
        return new TalentSearchGoodsModule_ProvideTalentSearchtModelFactory(module, modelProvider);
    }
}
