/*
 * Supplies the owner graph's activity-scoped bindings: the view passed to the constructor, and
 * UserModel as the contract model.
 */
package com.beltatro.android_m.vp.main.owner;

import com.beltatro.android_m.model.UserModel;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class OwnerModule {

    private OwnerContract.View mView;

    /**
     * A null view is accepted here and fails later in the view factory's get.
     */
    public OwnerModule(OwnerContract.View view) {
        mView = view;
    }

    @ActivityScope
    @Provides
    OwnerContract.View provideSearchView() {
        return mView;
    }

    @ActivityScope
    @Provides
    OwnerContract.Model provideSearchModel(UserModel model) {
        return model;
    }

}
