/*
 * Bridge handler whose handle returns null on every path, so the base handler answers the callback
 * with an empty string.
 */
package com.beltatro.android_m.jsbridge.handler;

import com.beltatro.android_m.core.AppBaseActivity;

import org.json.JSONObject;

/** web端用户聊天
 */
public class ChatHandler extends BaseBridgeHandler {
    public ChatHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public Object handle(String data) {
        // A payload that is not a JSON object throws here; the exception is printed and swallowed
        // rather than passed on.
        try {
            JSONObject object = new JSONObject(data);
            String userId = object.optString("userId");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
