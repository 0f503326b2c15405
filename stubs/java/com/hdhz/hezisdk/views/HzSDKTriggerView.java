// Stand-in for the HeZi marketing SDK's HzSDKTriggerView: the floating campaign icon; the
// stand-in never shows one.
package com.hdhz.hezisdk.views;

import android.content.Context;
import android.widget.FrameLayout;

public class HzSDKTriggerView extends FrameLayout {
    public HzSDKTriggerView(Context context) {
        super(context);
    }
}
