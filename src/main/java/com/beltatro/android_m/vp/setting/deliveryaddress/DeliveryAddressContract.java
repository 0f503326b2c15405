/*
 * MVP contract for the delivery address screens. The View side is what the presenter calls to show
 * the list, enable or disable the add button and leave the screen. Each Model call returns an rx
 * Observable whose BaseEntity wraps the result of loading the address list, deleting an address,
 * saving one or setting the default.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import com.beltatro.android_m.entity.DeliveryAddressEntity;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.BaseView;
import com.beltatro.commonlibrary.mvp.IModel;

import java.util.List;

import rx.Observable;

/**
 * Description： 我的收货地址<DeliveryAddressActivity><br>
 */

public interface DeliveryAddressContract {
    interface View extends BaseView{
        void renderAddress(List<DeliveryAddressEntity> addresses);
        /**
         * In DeliveryAddressFragment the flag enables the add-address button and switches its
         * background between the red selector and the plain background.
         */
        void enableModifyBtn(boolean b);
        void back();
    }

    interface Model extends IModel{
        Observable<BaseEntity<List<DeliveryAddressEntity>>> getAddresses(String uid);

        Observable<BaseEntity<String>> delAddress(DeliveryAddressEntity allAddresses);

        Observable<BaseEntity<DeliveryAddressEntity>> saveAddress(DeliveryAddressEntity deliveryAddressEntity);

        Observable<BaseEntity<String>> setDefaultAddress(String param,String memberSid);
    }
}
