package com.beltatro.android_m.model;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ModelModule {

    @ActivityScope
    @Provides
    TalentModel provideTalentModel(TalentModel model) {
        return model;
    }
}
