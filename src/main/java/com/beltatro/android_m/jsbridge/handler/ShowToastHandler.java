/*
 * Turns a bridge call from the web page into native feedback. The JSON payload's "type" and "msg"
 * fields either show a short toast or open a two-button dialog. handler records the caller's
 * callback before delegating to the base class. showDialog later answers through that callback
 * with {"result":"true"} or {"result":"false"}, depending on which button is pressed. No reply is
 * sent from this class for toasts.
 */
package com.beltatro.android_m.jsbridge.handler;

import android.text.TextUtils;
import android.util.Log;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.jsbridge.CallBackFunction;
import com.beltatro.android_m.utils.ToastUtil;
import com.beltatro.android_m.widget.dialog.NormalOnlyOneButtonDialog;
import com.beltatro.android_m.widget.dialog.OnBtnLeftClick;
import com.beltatro.android_m.widget.dialog.OnBtnRightClick;

import org.json.JSONObject;

public class ShowToastHandler extends BaseBridgeHandler {
    /**
     * Callback of the most recent bridge call. Each call overwrites it, so a dialog reads it when
     * the dialog opens, not when a button is clicked.
     */
    private CallBackFunction mCallback;

    public ShowToastHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        // Stored before delegating, so that a dialog opened while handling this payload replies to
        // this call.
        mCallback = function;
        super.handler(data, function);
    }

    @Override
    public Object handle(String data) {
        // Null or empty data does nothing and still returns null.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject mResult = new JSONObject(data);
                String type = mResult.optString("type");
                String msg = mResult.optString("msg");
                // optString yields "" for a missing key, so an absent or unknown type matches no
                // case and nothing is shown. Types "2" and "3" both open the dialog and differ
                // only in the value passed to its constructor.
                switch (type) {
                    case "1":
                        // Type "1" shows a toast for 2 * 1000 = 2000 ms at the bottom of the
                        // screen.
                        ToastUtil.showToast(msg, 2 * 1000, ToastUtil.POSITION_BOTTOM);
                        break;
                    case "2":
                        showDialog(msg, "2");
                        break;
                    case "3":
                        showDialog(msg, "3");
                        break;
                }
            } catch (Exception e) {
                // Malformed JSON is logged and swallowed, and the page gets no feedback.
                e.printStackTrace();
            }
        }
        return null;
    }

    public void showDialog(String msg, String type) {
        Log.e("ceshi","----");
        NormalOnlyOneButtonDialog dialog = new NormalOnlyOneButtonDialog(mActivity, type);
        // Copied into a final local so this dialog keeps replying to the call that opened it, even
        // if a later call replaces mCallback.
        final CallBackFunction callback = mCallback;
        dialog.content(msg).
                title("").
                cornerRadius(5).
                contentTextColor(mActivity.getResources().getColor(R.color.font_primary_color)).
                titleTextColor(mActivity.getResources().getColor(R.color.font_primary_color)).
                style(1).btnTextColor(mActivity.getResources().getColor(R.color.saveaddress_dialog),mActivity.getResources().getColor(R.color.saveaddress_dialog)).
                btnText(mActivity.getString(R.string.cancel),mActivity.getString(R.string.confirm)).
                show();
        // Touching outside must not close the dialog, or it would vanish without sending either
        // result.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnLeftClick(new OnBtnLeftClick() {
            @Override
            public void onBtnLeftClick() {
                // The left button, which shows the cancel text, replies {"result":"false"} and
                // then closes the dialog.
                JSONObject data = PresTojson("false");
                callback.onCallBack(data.toString());
                dialog.dismiss();
            }
        });
        dialog.setOnBtnRightClick(new OnBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                // The right button, which shows the confirm text, replies {"result":"true"}.
                JSONObject data = PresTojson("true");
                callback.onCallBack(data.toString());
                dialog.dismiss();
            }
        });

    }

    /**
     * Wraps a string as {"result": value}. The object is returned even if put threw, in which case
     * it may lack the key.
     */
    private JSONObject PresTojson(String result) {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("result", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

}
