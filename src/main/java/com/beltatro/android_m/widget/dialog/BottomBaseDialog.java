package com.beltatro.android_m.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.beltatro.android_m.R;

/**
 * Full-width dialog at the bottom of the screen that slides in. An animateView (the page behind)
 * shrinks a little while the dialog shows.
 */
public abstract class BottomBaseDialog extends BaseDialog {

    private final View mAnimateView;

    public BottomBaseDialog(Context context) {
        this(context, null);
    }

    public BottomBaseDialog(Context context, View animateView) {
        super(context);
        mAnimateView = animateView;
        widthScale(1f);
        setGravity(Gravity.BOTTOM);
        mAnimStyle = R.style.AnimBottom;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mAnimateView != null) {
            mAnimateView.animate().scaleX(0.9f).scaleY(0.9f).setDuration(300).start();
        }
    }

    @Override
    public void dismiss() {
        if (mAnimateView != null) {
            mAnimateView.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
        super.dismiss();
    }
}
