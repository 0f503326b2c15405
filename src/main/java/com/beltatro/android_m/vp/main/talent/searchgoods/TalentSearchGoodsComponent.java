/*
 * Declares the activity-scoped graph for the goods-search fragments: it depends on AppComponent,
 * uses TalentSearchGoodsModule and injects three fragment types.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = TalentSearchGoodsModule.class)
public interface TalentSearchGoodsComponent {

    void inject(TalentSearchGoodsFragemnt fragment);
    void inject(GoodsBuyHistoryFragment fragment);
    void inject(TalentSearchGoodsResultFragment fragment);

}
