/*
 * Dagger module for the talent goods search screen: it keeps the view handed to its constructor
 * and supplies it, together with the concrete TalentSearchGoodsModel exposed as the contract's
 * Model, to the activity-scoped graph that builds the presenter.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import com.beltatro.android_m.model.TalentSearchGoodsModel;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class TalentSearchGoodsModule {
    private final TalentSearchGoodsContract.View view;

    /**
     * 构建TalentSearchGoodsModule时将View传递进来
     *
     * @param view
     */
    public TalentSearchGoodsModule(TalentSearchGoodsContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    TalentSearchGoodsContract.View provideTalentSearchView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    TalentSearchGoodsContract.Model provideTalentSearchtModel(TalentSearchGoodsModel model) {
        return model;
    }
}
