/*
 * Produces the contract View by returning whatever the module was built with, through
 * provideCollectView, on each get call. A null view fails with a NullPointerException in
 * Preconditions.checkNotNull. A module constructed with null therefore breaks on the first get
 * rather than at construction.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectAndAttentionModule_ProvideCollectViewFactory implements Factory<CollectAndAttentionContract.View> {
    private final CollectAndAttentionModule module;

    public CollectAndAttentionModule_ProvideCollectViewFactory(CollectAndAttentionModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public CollectAndAttentionContract.View get() {
        return Preconditions.checkNotNull(module.provideCollectView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CollectAndAttentionContract.View> create(CollectAndAttentionModule module) {
        return new CollectAndAttentionModule_ProvideCollectViewFactory(module);
    }
}
