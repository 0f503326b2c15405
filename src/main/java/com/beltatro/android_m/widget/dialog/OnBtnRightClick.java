package com.beltatro.android_m.widget.dialog;

/** Right (confirm) button of a two-button dialog. */
public interface OnBtnRightClick {
    void onBtnRightClick();
}
