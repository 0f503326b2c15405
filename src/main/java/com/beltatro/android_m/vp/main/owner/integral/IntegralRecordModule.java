/*
 * Supplies the screen's contract bindings: the view passed in by the activity, and UserModel as
 * the contract model. Both methods are @ActivityScope, so one component hands out a single
 * instance of each.
 */
package com.beltatro.android_m.vp.main.owner.integral;

import com.beltatro.android_m.model.UserModel;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class IntegralRecordModule{

    private IntegralRecordContract.View mView;

    public IntegralRecordModule(IntegralRecordContract.View view) {
        mView = view;
    }

    @ActivityScope
    @Provides
    IntegralRecordContract.View provideIntegralView(){
        return mView;
    }
    @ActivityScope
    @Provides
    IntegralRecordContract.Model provideIntegralModel(UserModel model){
        return model;
    }

}

/**
 * ---- 参考使用 ----
 * Activity需实现XXXContract.View接口
 * 此Module需添加到IntegralRecordComponent的@Component注解的`modules`数组中
 */
