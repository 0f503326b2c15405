/*
 * Declares injection into the three message fragments, with shared services from AppComponent and
 * the view and model from MsgModule, in activity scope.
 */
package com.beltatro.android_m.vp.msg;

import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {MsgModule.class})
public interface MsgComponent {

     void inject(PrivateMsgFragment fragment);
     void inject(PrivateMsgMainFragment fragment);
     void inject(PrivateMsgDetailFragment fragment);


}
