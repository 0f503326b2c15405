package com.beltatro.android_m.widget.dialog;

import android.content.Context;

/**
 * A notice without a title and with one "知道了" button that closes it; the text is set with
 * {@link #content(String)}.
 */
public class TipDialog extends NormalDialog {

    public TipDialog(Context context) {
        super(context);
        isTitleShow(false);
        btnText("知道了");
        mSingleButton = true;
    }
}
