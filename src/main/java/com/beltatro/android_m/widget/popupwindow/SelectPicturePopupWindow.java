/*
 * A full-width bottom popup offering two choices, picking a picture and using the camera; each row
 * closes the popup and then calls the left or right button callback. The row listeners are
 * attached only inside show, so a callback set after show is not wired until the next show. The
 * host window alpha is set to 1 both when showing and on dismissal. Unlike the base popup, it
 * holds the activity directly.
 */
package com.beltatro.android_m.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.dialog.OnBtnLeftClick;
import com.beltatro.android_m.widget.dialog.OnBtnRightClick;

public class SelectPicturePopupWindow extends PopupWindow{
    private Activity context;
    private RelativeLayout mPicture, mCamera;
    private TextView mCameraTv, mPictureTv;

    public SelectPicturePopupWindow(Activity context) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.pupupwindow_selectpicture, null);
        mPicture = (RelativeLayout) view.findViewById(R.id.rl_pop_selectPicture);
        mCamera = (RelativeLayout) view.findViewById(R.id.rl_pop_selectCamera);
        mCameraTv = (TextView) view.findViewById(R.id.tv_pop_selectCamera);
        mPictureTv = (TextView) view.findViewById(R.id.tv_pop_selectPicture);


        // Sets the enter and exit animations for this popup.
        setAnimationStyle(R.style.popwin_anim_style);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
    }

    public void setPicText(String tex) {
        mPictureTv.setText(tex);
    }

    public void setCamText(String tex) {
        mCameraTv.setText(tex);
    }

    public void show() {
        // Wires the row listeners and the dismiss listener before the window appears.
        extraWindowSetting();
        showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }

    public void show(View v) {
        extraWindowSetting();
        showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }

    /**
     * 额外设置
     */
    private void extraWindowSetting() {
        // The same params object is reused by the dismiss listener below.
        final WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1f;
        context.getWindow().setAttributes(params);
        //监听pop
        if (onBtnLeftClickL != null) {
            mPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭pop
                    dismiss();
                    onBtnLeftClickL.onBtnLeftClick();
                }
            });
        }
        if (onBtnRightClickL != null) {
            mCamera.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                    onBtnRightClickL.onBtnRightClick();
                }
            });
        }

        // Replaces any dismiss listener set earlier, each time the popup is shown.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                context.getWindow().setAttributes(params);
            }
        });
    }

    /**
     * The left callback serves the picture row and the right callback the camera row; both are
     * read only when show runs.
     */
    OnBtnLeftClick onBtnLeftClickL;
    OnBtnRightClick onBtnRightClickL;

    public void setOnBtnLeftClick(OnBtnLeftClick onBtnLeftClickL) {
        this.onBtnLeftClickL = onBtnLeftClickL;
    }

    public void setOnBtnRightClick(OnBtnRightClick onBtnRightClickL) {
        this.onBtnRightClickL = onBtnRightClickL;
    }

}
