/*
 * Defines the two sides the presenter connects. The view renders a page of records, either
 * replacing or appending, and reports refresh or load-more failures. The model returns one page of
 * records wrapped in BaseEntity as an Observable.
 */
package com.beltatro.android_m.vp.main.owner.integral;

import com.beltatro.android_m.entity.IntegralRecordEntity;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.BaseView;
import com.beltatro.commonlibrary.mvp.IModel;

import java.util.List;

import rx.Observable;

public interface IntegralRecordContract {

    interface View extends BaseView {
        void renderList(List<IntegralRecordEntity> result , boolean pullToRefresh);
        void refreshWrong();
        void loadWrong();
    }

    interface Model extends IModel {
        Observable<BaseEntity<List<IntegralRecordEntity>>> getIntegralList(int page , boolean pullToRefresh);
    }

}
