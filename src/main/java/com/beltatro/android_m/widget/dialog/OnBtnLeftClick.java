package com.beltatro.android_m.widget.dialog;

/** Left (cancel) button of a two-button dialog. */
public interface OnBtnLeftClick {
    void onBtnLeftClick();
}
