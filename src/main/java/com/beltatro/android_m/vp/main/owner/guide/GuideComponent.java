/*
 * Dagger component scoped to one activity that builds its objects from GuideModule and from what
 * AppComponent exposes, and fills the injected members of each of the seven activities listed.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = GuideModule.class, dependencies = AppComponent.class)
public interface GuideComponent {
    void inject(PushGroundingActivity activity);

    void inject(CouponInfoActivity activity);

    void inject(SalesRecordActivity activity);

    void inject(EditGoodsActivity activity);

    void inject(AllProductListActivity activity);

    void inject(SingleProductActivity activity);

    void inject(ProductListByParamActivity activity);
}
