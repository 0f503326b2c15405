/*
 * Dials the telephoneNum from the JSON payload. The number is first passed through
 * StringUtils.telephoneClearHorizontalLine, and then a tel: URI is built from it.
 */
package com.beltatro.android_m.jsbridge.handler;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.jsbridge.CallBackFunction;
import com.beltatro.commonlibrary.utils.StringUtils;

import org.json.JSONObject;

/**
 * @Description:拨打电话处理类
 */
public class PhoneCallHandler extends  BaseBridgeHandler{

    public PhoneCallHandler(AppBaseActivity activity) {
        super(activity);
    }
    private CallBackFunction mCallback;
    @Override
    public Object handle(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                String phone = new JSONObject(data).optString("telephoneNum");
                // ACTION_CALL places the call without showing the dialer, so it needs the
                // CALL_PHONE permission. Without it startActivity throws, and the catch below
                // prints the error.
                String servicePhone =StringUtils.telephoneClearHorizontalLine(phone);
                // Starts the call.
                mActivity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone)));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }
}
