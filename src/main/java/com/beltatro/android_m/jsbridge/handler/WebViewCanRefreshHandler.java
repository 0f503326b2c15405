/*
 * Lets the web page decide whether the hosting SMWebViewFragment allows pull-to-refresh. The
 * "canRefresh" flag from the payload is frozen into a listener that is installed on the fragment,
 * and the fragment queries that listener later.
 */
package com.beltatro.android_m.jsbridge.handler;

import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.vp.main.SMWebViewFragment;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewCanRefreshHandler extends BaseBridgeHandler {

    /**
     * Held weakly, so this handler does not keep the fragment alive.
     */
    private WeakReference<SMWebViewFragment> smWebViewFragment;

    public WebViewCanRefreshHandler(AppBaseActivity activity, SMWebViewFragment webViewFragment) {
        super(activity);
        smWebViewFragment = new WeakReference<>(webViewFragment);
    }

    @Override
    Object handle(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A missing or unparsable value reads as false, which disables refresh.
            boolean canRefresh = jsonObject.optBoolean("canRefresh");//是否可以下拉刷新

            // Each call replaces the previous listener. The flag is captured once here and is not
            // re-read from the page.
            smWebViewFragment.get().setWebViewCanDoRefreshListener(new SMWebViewFragment.WebViewCanDoRefreshListener() {
                @Override
                public boolean checkCanRefresh() {
                    return canRefresh;
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
