/*
 * Opens targetUrl in a new web view screen with targetTitle as its title, and does nothing when
 * the URL is empty or missing.
 */
package com.beltatro.android_m.jsbridge.handler;

import android.text.TextUtils;
import android.util.Log;

import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.vp.main.SMWebViewFragment;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * @Description:打开新的webview
 */
public class OpenNewPageHandler extends BaseBridgeHandler {

    public OpenNewPageHandler(AppBaseActivity activity) {
        super(activity);
    }

    private WeakReference<SMWebViewFragment> smWebViewFragment;

    @Override
    public Object handle(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            String title = obj.optString("targetTitle");
            String url = obj.optString("targetUrl");
            // canRefresh defaults to true when absent, and a missing title becomes an empty
            // string. Malformed JSON is caught and printed, so no page opens.
            boolean canRefresh = obj.optBoolean("canRefresh", true);
            if (!TextUtils.isEmpty(url)) {
                ActivityUtil.goToWebView(mActivity, url, title, canRefresh);
                Log.e("opennewpage",url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
