/*
 * Supplies the message view and model to the component. The view is fixed when the module is
 * constructed, and the model is the MsgModel the component builds, exposed as MsgContract.Model.
 */
package com.beltatro.android_m.vp.msg;

import com.beltatro.android_m.model.MsgModel;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * 私信模块
 */

@Module
public class MsgModule {
  /**
   * Returned as is by provideConfirmView; the calling factory rejects it if it is null.
   */
  private MsgContract.PrivateMsgView view;

  public MsgModule(MsgContract.PrivateMsgView view){
    this.view=view;
  }

  @ActivityScope
  @Provides
  MsgContract.PrivateMsgView provideConfirmView() {
    return this.view;
  }

  @ActivityScope
  @Provides
  MsgContract.Model provideOrderModel(MsgModel model) {
    return model;
  }

}
