package com.beltatro.android_m.jsbridge.handler;

import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.jsbridge.BridgeHandler;
import com.beltatro.android_m.jsbridge.CallBackFunction;
import com.beltatro.commonlibrary.utils.LogUtil;
import com.beltatro.commonlibrary.utils.dataprocess.GsonUtil;

public abstract class BaseBridgeHandler implements BridgeHandler {

    protected AppBaseActivity mActivity;
    /**
     * Set to the simple name of the runtime subclass, not of this class.
     */
    protected String TAG;

    protected BaseBridgeHandler(AppBaseActivity activity) {
        this.mActivity = activity;
        TAG = this.getClass().getSimpleName();
    }

    /**
     * Subclasses implement handle; one that answers later (ShowToastHandler) also keeps the
     * callback. It is called once after handle returns, and it must not be null.
     */
    @Override
    public void handler(String data, CallBackFunction function) {
        Object result = handle(data);

        // A non-null result is turned into JSON and logged. A null result sends "" so the web side
        // still gets a reply.
        if (result != null) {
            String resultJson = GsonUtil.bean2json(result);
            LogUtil.i(TAG, resultJson);
            function.onCallBack(resultJson);
        } else {
            function.onCallBack("");
        }
    }

    /**
     * Package-private, so subclasses must be in this package.
     */
    abstract Object handle(String data);
}
