/*
 * Defines the calls between the collect/attention screens and their presenter. View receives
 * rendered lists and error signals, and Model returns rx Observables, mostly wrapping BaseEntity
 * responses. In BrandAttentionFragment, the isRefresh flag on the render calls decides whether the
 * adapter is cleared before new rows are added.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import com.beltatro.android_m.entity.BrandAttentionEntity;
import com.beltatro.android_m.entity.GoodsCollectData;
import com.beltatro.android_m.entity.GoodsCollectEntity;
import com.beltatro.android_m.entity.ParaBean;
import com.beltatro.android_m.entity.SupplyGetBean;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.BaseView;
import com.beltatro.commonlibrary.mvp.IModel;

import java.util.List;

import rx.Observable;

public interface CollectAndAttentionContract {

    interface View extends BaseView {
        void renderGoodsCollectList(List<GoodsCollectEntity> list,boolean isRefresh);

        void renderBrandAttentionList(List<BrandAttentionEntity> list,boolean isRefresh);
        /**
         * BrandAttentionFragment treats the string as the follow record's sid and removes the
         * matching rows.
         */
        void renderAddOrCancelBrandAttentionResult(String rlt);
        void renderCancelGoodsCollect(String rlt);

        /**
         * refreshWrong and loadWrong carry no data; they only signal that a refresh or a load
         * failed.
         */
        void refreshWrong();
        void loadWrong();

        void renderSupplyList(SupplyGetBean supplyGetBean);
    }

    interface Model extends IModel {
        Observable<BaseEntity<GoodsCollectData>> getGoodsCollectList(int pageIndex, boolean isRefresh);
        Observable<BaseEntity<List<BrandAttentionEntity>>> getBrandAttentionList();
        Observable<BaseEntity<String>> addOrCancelBrandAttention(boolean get, String sid);
        Observable<BaseEntity<String>> cancelGoodsCollect(String sid);
        Observable<SupplyGetBean> getGoodsCollectListSupplyId(List<ParaBean> paras);
    }
}
