/*
 * Supplies the advert view passed in at construction and exposes the injected CommonModel as the
 * contract's Model.
 */
package com.beltatro.android_m.vp.splash;

import com.beltatro.android_m.model.CommonModel;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class AdvertModule {
    /**
     * Held so the graph can hand out the same view instance that created the module.
     */
    private AdvertContract.View view;

    public AdvertModule(AdvertContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    AdvertContract.View provideAdvertView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    AdvertContract.Model provideAdvertModel(CommonModel model) {
        return model;
    }
}
