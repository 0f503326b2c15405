package com.beltatro.android_m.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.beltatro.android_m.R;

import java.lang.ref.WeakReference;

/**
 * Dialog whose content comes from {@link #onCreateView()} (built once, on the first show) and is
 * wired in {@link #setUiBeforShow()} before every show. Width and height are shares of the screen
 * (0 wraps the content).
 */
public abstract class BaseDialog extends Dialog {

    protected WeakReference<Context> context;
    private float mWidthScale = 1f;
    private float mHeightScale;
    private int mGravity = Gravity.CENTER;
    private boolean mIsMove = true;
    int mAnimStyle;

    public BaseDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = new WeakReference<>(context);
    }

    public abstract View onCreateView();

    /** Called before every show, once the views of onCreateView exist. */
    public abstract boolean setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int width = mWidthScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (dm.widthPixels * mWidthScale);
        int height = mHeightScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (dm.heightPixels * mHeightScale);
        window.setLayout(width, height);
        window.setGravity(mGravity);
        // Without moving, the soft keyboard covers the dialog instead of pushing it up.
        window.setSoftInputMode(mIsMove ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        if (mAnimStyle != 0) {
            window.setWindowAnimations(mAnimStyle);
        }
    }

    /** Width as a share of the screen width, 0 to wrap the content. */
    public BaseDialog widthScale(float widthScale) {
        mWidthScale = widthScale;
        return this;
    }

    /** Height as a share of the screen height, 0 (the default) to wrap the content. */
    public BaseDialog heightScale(float heightScale) {
        mHeightScale = heightScale;
        return this;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    /** Whether the dialog moves up out of the way of the soft keyboard. */
    public void setIsMove(boolean isMove) {
        mIsMove = isMove;
    }

    /** Shows with the window animations of the given style. */
    public void show(int animStyle) {
        mAnimStyle = animStyle;
        show();
    }
}
