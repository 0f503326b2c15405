/*
 * Ignores the payload and posts two events in order: UpdateCartToMain first, then
 * UpdateShoppingCart. Both ask cart views elsewhere to reload.
 */
package com.beltatro.android_m.jsbridge.handler;

import android.util.Log;

import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.event.UpdateCartToMain;
import com.beltatro.android_m.event.UpdateShoppingCart;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:刷新购物车数据
 */
public class RefreshCartHandler extends  BaseBridgeHandler{
    public RefreshCartHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public Object handle(String data) {
       try {
           Log.e("refreshCart", "------------------");
           EventBus.getDefault().post(new UpdateCartToMain());
           EventBus.getDefault().post(new UpdateShoppingCart());
       }catch (Exception e){
           e.printStackTrace();
       }
        return null;
    }
}
