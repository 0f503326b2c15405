/*
 * Ignores the payload and posts UpdateOrderEvent on the default EventBus, so order list
 * subscribers can reload.
 */
package com.beltatro.android_m.jsbridge.handler;

import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.event.UpdateOrderEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:刷新订单列表
 */
public class RefreshOrderHandler extends  BaseBridgeHandler{
    public RefreshOrderHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public Object handle(String data) {
       try {
           EventBus.getDefault().post(new UpdateOrderEvent());
       }catch (Exception e){
           e.printStackTrace();
       }
        return null;
    }
}
