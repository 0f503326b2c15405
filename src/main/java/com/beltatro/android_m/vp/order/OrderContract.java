/*
 * Defines the two sides of the confirm-order screen: the view callbacks the presenter can drive,
 * and the model calls that fetch order data. Each model method takes the same
 * ConfirmOrderInitParam and returns an rx Observable of a BaseEntity wrapper, so callers subscribe
 * for the result rather than block.
 */
package com.beltatro.android_m.vp.order;

import android.app.Activity;

import com.beltatro.android_m.entity.BrandcouponsBean;
import com.beltatro.android_m.entity.ConfirmOrderAgainEntity;
import com.beltatro.android_m.entity.ConfirmOrderInitParam;
import com.beltatro.android_m.entity.CouponEntity;
import com.beltatro.android_m.entity.DeliveryAddressEntity;
import com.beltatro.android_m.entity.OrderActivityEntity;
import com.beltatro.android_m.entity.OrderInitAgainEntity;
import com.beltatro.android_m.entity.PointActivityBean;
import com.beltatro.android_m.widget.popupwindow.WheelSelectorWindow;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.BaseView;
import com.beltatro.commonlibrary.mvp.IModel;

import java.util.List;

import rx.Observable;

public class OrderContract {

  //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
  public interface ConfirmOrderView extends BaseView {
    void showPreDetail(OrderInitAgainEntity orderInitEntity);

    /**
     * advanceOrder has three overloads, taking one activity entry, an activity entry with its
     * list, or a brand coupon; an implementer must provide all three.
     */
    void advanceOrder(OrderActivityEntity entity);

        void showDiscountWindow(WheelSelectorWindow wheelSelectorWindow);

    void showDiscountInfo(OrderInitAgainEntity entity);

    void advanceOrder(OrderActivityEntity entity, List<OrderActivityEntity> bookShopActivityItems);

    void showDiscountInfoAgain(PointActivityBean bean);

    void advanceOrder(BrandcouponsBean entity);

        void showActivitys(OrderActivityEntity orderActivityEntity, List<OrderActivityEntity> activityItems);

    void enableBtn(boolean enable);

    void showListView(String json);

    void showAddress(DeliveryAddressEntity deliveryAddressEntity);

        void setDefaultAddress(DeliveryAddressEntity deliveryAddressEntity);

    void go2Pay(String orderId, String price);

      void backToPrePage(String msg);

      Activity getActivity();

      void showCoupon(CouponEntity couponEntity, List<CouponEntity> couponEntityList);
  }

  //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,及是否使用缓存
  //返回已经初始化成BaseEntity的订单实体
  public interface Model extends IModel {
    /**
     * initOrder and advanceConfirmOrder both emit OrderInitAgainEntity, the same type
     * showPreDetail and showDiscountInfo accept, while confirmOrder emits a
     * ConfirmOrderAgainEntity.
     */
    Observable<BaseEntity<OrderInitAgainEntity>> initOrder(ConfirmOrderInitParam initParam);

    Observable<BaseEntity<ConfirmOrderAgainEntity>> confirmOrder(ConfirmOrderInitParam initParam);

    Observable<BaseEntity<OrderInitAgainEntity>> advanceConfirmOrder(ConfirmOrderInitParam initParam);
    }
}
