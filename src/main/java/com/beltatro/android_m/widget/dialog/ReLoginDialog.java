package com.beltatro.android_m.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * Builds a message dialog, e.g. asking to log in again:
 * {@code new ReLoginDialog(ctx).message(..).sureText(..).setSureOnClickListener(..).build().show()}.
 * It has a sure button, and a cancel button at its left once a cancel text is given. Each button
 * closes the dialog, then calls its listener.
 */
public class ReLoginDialog {

    private final Context mContext;
    private String mMessage = "";
    private String mSureText = "确定";
    private boolean mCancelable = true;
    private String mCancelText;
    private View.OnClickListener mSureListener;
    private View.OnClickListener mCancelListener;

    public ReLoginDialog(Context context) {
        mContext = context;
    }

    public ReLoginDialog message(String message) {
        mMessage = message;
        return this;
    }

    public ReLoginDialog sureText(String sureText) {
        mSureText = sureText;
        return this;
    }

    public ReLoginDialog cancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    /** false keeps the dialog open on the back key and on touches outside it. */
    public ReLoginDialog setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public ReLoginDialog setSureOnClickListener(View.OnClickListener listener) {
        mSureListener = listener;
        return this;
    }

    public ReLoginDialog setCancelOnClickListener(View.OnClickListener listener) {
        mCancelListener = listener;
        return this;
    }

    public Dialog build() {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.isTitleShow(false).contentGravity(Gravity.CENTER).content(mMessage).widthScale(0.75f);
        if (mCancelText == null) {
            dialog.btnText(mSureText);
            dialog.mSingleButton = true;
        } else {
            dialog.btnText(mCancelText, mSureText);
        }
        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(mCancelable);
        dialog.setOnBtnRightClick(new OnBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                dialog.dismiss();
                if (mSureListener != null) {
                    mSureListener.onClick(dialog.mBtnRight);
                }
            }
        });
        dialog.setOnBtnLeftClick(new OnBtnLeftClick() {
            @Override
            public void onBtnLeftClick() {
                dialog.dismiss();
                if (mCancelListener != null) {
                    mCancelListener.onClick(dialog.mBtnLeft);
                }
            }
        });
        return dialog;
    }
}
