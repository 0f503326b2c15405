/*
 * Produces the contract Model for the injection graph. It takes a UserModel from its provider and
 * passes it through the module's provideCollectModel. Each get call repeats this. A null result
 * raises a NullPointerException through Preconditions.checkNotNull, because the provides method is
 * not marked Nullable.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import com.beltatro.android_m.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CollectAndAttentionModule_ProvideCollectModelFactory implements Factory<CollectAndAttentionContract.Model> {
    private final CollectAndAttentionModule module;
    private final Provider<UserModel> modelProvider;

    public CollectAndAttentionModule_ProvideCollectModelFactory(CollectAndAttentionModule module, Provider<UserModel> modelProvider) {
        // Both asserts run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public CollectAndAttentionContract.Model get() {
        return Preconditions.checkNotNull(module.provideCollectModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CollectAndAttentionContract.Model> create(CollectAndAttentionModule module, Provider<UserModel> modelProvider) {
        return new CollectAndAttentionModule_ProvideCollectModelFactory(module, modelProvider);
    }
}
