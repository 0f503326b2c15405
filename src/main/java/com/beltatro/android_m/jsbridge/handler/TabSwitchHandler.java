/*
 * Switches the main screen's tab on request from the web page. The "index" field is parsed to an
 * int and posted as a TabSelectedEvent, and then the other activities are finished.
 */
package com.beltatro.android_m.jsbridge.handler;

import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.event.TabSelectedEvent;
import com.beltatro.android_m.utils.ActivityUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 切换主页的tab
 */
public class TabSwitchHandler extends BaseBridgeHandler {

    public TabSwitchHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public Object handle(String data) {

        try {
            JSONObject mResult = new JSONObject(data);
            String index = mResult.optString("index");
            // A missing or non-numeric index throws here, so no event is posted and no activity is
            // finished.
            int indexInt = Integer.valueOf(index).intValue();
            EventBus.getDefault().post(new TabSelectedEvent(indexInt));
            ActivityUtil.finishOtherActivity();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
