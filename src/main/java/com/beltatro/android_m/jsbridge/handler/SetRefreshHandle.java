/*
 * Ignores the payload and posts InFormFreshEvent on the default EventBus, which notifies its
 * subscribers.
 */
package com.beltatro.android_m.jsbridge.handler;

import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.event.InFormFreshEvent;

import org.greenrobot.eventbus.EventBus;

public class SetRefreshHandle  extends  BaseBridgeHandler{
    public SetRefreshHandle(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    Object handle(String data) {
        EventBus.getDefault().post(new InFormFreshEvent());
        return null;
    }
}
