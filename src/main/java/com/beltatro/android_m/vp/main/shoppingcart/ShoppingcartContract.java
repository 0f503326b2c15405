/*
 * Defines both sides of the shopping cart screen. The View renders normal and expired cart items,
 * totals, countdowns and single cart entries. The Model exposes each cart network operation as an
 * rx Observable for a presenter to subscribe to and pass on to the View.
 */
package com.beltatro.android_m.vp.main.shoppingcart;

import android.content.Context;

import com.beltatro.android_m.entity.CartItemEntity;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.CartNumEntity;
import com.beltatro.android_m.entity.ExpiredCartEntity;
import com.beltatro.android_m.entity.TimeOutEntity;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.IModel;
import com.beltatro.commonlibrary.mvp.ListBaseView;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface ShoppingcartContract {

    interface View extends ListBaseView<CartItemsEntity> {
        void renderList(int count);//普通商品
        void renderExpireList(List<ExpiredCartEntity.DataBean.ListBean> list);//过期商品
        void refresh(int type);
        void renderTotalPrice(String total, boolean isAll, int checkedCount);
        void renderCountDownTime(int type);
        void renderCart(CartItemEntity item);
        void setViewGone();
        Context getContext();
    }

    //使用IModel接口统一所有的Model的接口
    interface Model extends IModel {
        Observable<BaseEntity<List<CartItemsEntity>>> getShoppingcart(String memberSid, String shopSid);

        /**
         * updateCartNum and delCartItem take a ready-built RequestBody, so the caller must
         * serialize the request payload before calling.
         */
        Observable<CartNumEntity> updateCartNum(RequestBody inputStr);

        Observable<BaseEntity<String>> delCartItem(RequestBody inputStr);

        /**
         * Page number and page size are passed as strings, so callers must format them themselves.
         */
        Observable<ExpiredCartEntity> getExpiredCartList(String memberSid, String pageNum, String pageSize);

        Observable<BaseEntity> deleteCartAllByMemberSid(String memberSid);

        Observable<BaseEntity> deleteExpiredSingle(String cartSids);//删除单个过期商品

        Observable<TimeOutEntity> getLastTimeOfCart(String memberSid);

        /**
         * Every addToCart argument is a String, so numeric values such as quantity and
         * promotionalPrice must be formatted by the caller.
         */
        Observable<BaseEntity> addToCart(String unionId, String goodsId, String skuId,String quantity,String promotionalPrice,String shopSid,String promotionSid,String source,String remark);
    }
}
