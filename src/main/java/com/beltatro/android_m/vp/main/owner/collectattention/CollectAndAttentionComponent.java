/*
 * Declares the injection graph for the two list fragments, scoped with ActivityScope. It takes the
 * contract View and Model from CollectAndAttentionModule and its other dependencies from
 * AppComponent. Each inject overload fills the injected fields of the fragment passed in.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = CollectAndAttentionModule.class, dependencies = AppComponent.class)
public interface CollectAndAttentionComponent {

    void inject(GoodsCollectFragment goodsCollectFragment);

    void inject(BrandAttentionFragment brandAttentionFragment);
}
