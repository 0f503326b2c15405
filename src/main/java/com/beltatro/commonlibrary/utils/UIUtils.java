package com.beltatro.commonlibrary.utils;

import android.app.Dialog;
import android.widget.PopupWindow;

/**
 * 关闭对话框与弹窗
 */
public class UIUtils {

    private UIUtils() {
    }

    /**
     * 正在显示时关闭，null 时不做事
     */
    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void closePopupWindow(PopupWindow window) {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }
}
