/*
 * Provides the contract View captured when the module is built, and uses UserModel as the contract
 * Model. Both bindings are ActivityScope, so a component built from this module creates each at
 * most once. BrandAttentionFragment passes itself when building the component, so the View it
 * receives is the fragment itself.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import com.beltatro.android_m.model.UserModel;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class CollectAndAttentionModule {

    private final CollectAndAttentionContract.View view;

    public CollectAndAttentionModule(CollectAndAttentionContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CollectAndAttentionContract.View provideCollectView() {
        return view;
    }

    @ActivityScope
    @Provides
    CollectAndAttentionContract.Model provideCollectModel(UserModel model) {
        // Returning UserModel here compiles only because it implements
        // CollectAndAttentionContract.Model.
        return model;
    }
}
