/*
 * Supplies the widget's own view and binds the UserModel implementation to UserContract.Model for
 * GetValidateComponent. Every call returns the view passed to the constructor, unchanged.
 */
package com.beltatro.android_m.widget.validateviw;

import com.beltatro.android_m.model.UserModel;
import com.beltatro.android_m.vp.user.UserContract;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class GetValidateModule {

    private final GetValidateContract.View view;

    public GetValidateModule(GetValidateContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    GetValidateContract.View provideValidateView() {
        return view;
    }

    @ActivityScope
    @Provides
    UserContract.Model provideValidateModel(UserModel model) {
        return model;
    }



}
