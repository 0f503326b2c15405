package com.beltatro.android_m.widget.dialog;

import android.content.Context;

/**
 * NormalDialog asked for by a web page. Type "2" is an alert with only the confirm button; any
 * other type keeps both buttons.
 */
public class NormalOnlyOneButtonDialog extends NormalDialog {

    public NormalOnlyOneButtonDialog(Context context, String type) {
        super(context);
        mSingleButton = "2".equals(type);
    }
}
