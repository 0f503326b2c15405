/*
 * Dagger component for activity-scoped models, taking its bindings from AppComponent and
 * ModelModule. It declares no provision or injection methods.
 */
package com.beltatro.android_m.model;

import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ModelModule.class)
public interface ModelComponent {

}
