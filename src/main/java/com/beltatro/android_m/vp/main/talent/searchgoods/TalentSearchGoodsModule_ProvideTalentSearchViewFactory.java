/*
 * Supplies the search screen's view to Dagger by delegating each get call to
 * TalentSearchGoodsModule.provideTalentSearchView; Preconditions.checkNotNull turns a null result
 * into a NullPointerException carrying the given message, so a module built with a null view fails
 * here rather than later.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TalentSearchGoodsModule_ProvideTalentSearchViewFactory
        implements Factory<TalentSearchGoodsContract.View> {
    private final TalentSearchGoodsModule module;

    public TalentSearchGoodsModule_ProvideTalentSearchViewFactory(
            TalentSearchGoodsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public TalentSearchGoodsContract.View get() {
        return Preconditions.checkNotNull(
                module.provideTalentSearchView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TalentSearchGoodsContract.View> create(TalentSearchGoodsModule module) {
        return new TalentSearchGoodsModule_ProvideTalentSearchViewFactory(module);
    }
}
