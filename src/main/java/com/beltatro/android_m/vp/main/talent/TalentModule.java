/*
 * Supplies the talent view handed in at construction and exposes TalentModel under the
 * TalentContract.Model type; with ActivityScope, each is kept once per component.
 */
package com.beltatro.android_m.vp.main.talent;

import com.beltatro.android_m.model.TalentModel;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class TalentModule {
    private TalentContract.TalentListView view;

    public TalentModule(TalentContract.TalentListView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    TalentContract.TalentListView provideTalentView() {
        return view;
    }

    @ActivityScope
    @Provides
    TalentContract.Model provideTalentModel(TalentModel model) {
        return model;
    }
}
