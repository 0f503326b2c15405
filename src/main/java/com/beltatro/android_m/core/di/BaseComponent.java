/*
 * Declares a singleton component whose only job is injecting an AppLike using AppModule.
 */
package com.beltatro.android_m.core.di;

import com.beltatro.android_m.core.AppLike;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface BaseComponent {

  void inject(AppLike appLike);
}
