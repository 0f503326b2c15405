/*
 * Declares the activity-scoped component for search. It takes shared services from AppComponent
 * and the search model and view from SearchModule, and its inject methods fill presenters into the
 * three search fragments and the brand fragment and activity.
 */
package com.beltatro.android_m.vp.search;

import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.vp.brand.BrandActivity;
import com.beltatro.android_m.vp.brand.BrandFragment;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = SearchModule.class)
public interface SearchComponent {
    void inject(SearchHistoryFragment searchHistoryFragment);
    void inject(SearchResultFragment searchResultFragment);
    void inject(SearchFragment searchFragment);
    void inject(BrandFragment fragment);
    void inject(BrandActivity activity);
}
