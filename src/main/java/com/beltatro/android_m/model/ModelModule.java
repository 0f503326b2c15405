/*
 * Dagger module that binds the TalentContract.Model interface to the injected TalentModel
 * instance. The instance is returned unchanged and kept once per activity-scoped component.
 */
package com.beltatro.android_m.model;

import com.beltatro.android_m.vp.main.talent.TalentContract;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ModelModule {

    @ActivityScope
    @Provides
    TalentContract.Model provideTalentModel(TalentModel model) {
        return model;
    }
}
