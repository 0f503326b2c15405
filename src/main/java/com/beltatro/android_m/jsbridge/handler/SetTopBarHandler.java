/*
 * Updates the host's header bar from the JSON payload. centerTitle sets the title, and rightTitle
 * sets a right-side label that opens rightUrl in a web view when tapped.
 */
package com.beltatro.android_m.jsbridge.handler;

import android.text.TextUtils;
import android.view.View;

import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.vp.main.WebViewActivity;

import org.json.JSONObject;

public class SetTopBarHandler  extends  BaseBridgeHandler{
    public SetTopBarHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public Object handle(String data) {
        try {
            // Empty or missing fields leave the matching part of the bar unchanged. The host is
            // cast to WebViewActivity, so another host type throws, and the catch below prints the
            // error.
            JSONObject obj = new JSONObject(data);
            String title = obj.optString("centerTitle");
            String rightTitle = obj.optString("rightTitle");
            // Captured by the click listener, so the URL read now is the one opened on a later
            // tap. It is passed on even when empty.
            final String rightUrl = obj.optString("rightUrl");
            if (!TextUtils.isEmpty(title)) {
                ((WebViewActivity) mActivity).getHeaderBar().setTitle(title);
            }
            if (!TextUtils.isEmpty(rightTitle)) {
                ((WebViewActivity) mActivity).getHeaderBar().setCustomizedRightString(rightTitle);
                ((WebViewActivity) mActivity).getHeaderBar().setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtil.goToWebView(mActivity, rightUrl);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
