/*
 * Base class for a popup at the bottom of the screen. The constructor inflates a shared frame that
 * holds close and confirm buttons and a content slot, and it fills that slot from the subclass
 * through getPwContentView. show makes the caller's overlay layout visible, sizes the window to
 * the full screen width and four ninths of the screen height, and places it five ninths of the way
 * down. dismiss hides the overlay again. The subclass hook runs inside this constructor, so
 * subclass field initializers have not yet run when it is called.
 */
package com.beltatro.android_m.widget.datewheel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.commonlibrary.utils.DisplayUtil;

/**
 * PopupWindow弹出视图的封装，尽量这里抽象为一个基类
 */
public abstract class CustomPopupWindow extends PopupWindow {

    public Context context;
    private LinearLayout tran_layout;

    private View smhqmall_pw_view;
    private LinearLayout smhqmal_pw_head_layout;
    private TextView smhqmall_pw_close;
    private TextView smhqmall_pw_confirm;
    private FrameLayout smhqmall_pw_content_layout;

    /**
     * 设置popwindow确定按钮监听接口
     */
    public interface OnsmhqmallBtnClickLister {
        void onConfirmClick();
    }

    private OnsmhqmallBtnClickLister onsmhqmallBtnClickLister;

    /**
     * @param tran_layout 弹出时显示、关闭时隐藏的布局
     */
    public CustomPopupWindow(Context context, LinearLayout tran_layout) {
        this.context = context;
        this.tran_layout = tran_layout;

        // Focusable, outside touches enabled and a non-null background together let a touch
        // outside the window close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        /**设置动画*/
        setAnimationStyle(R.style.popwin_anim_style);

        // This runs during construction, so getPwContentView is called before any subclass
        // constructor body or field initializer runs.
        setsmhqmallPwView(R.layout.smhqmall_pw_layout);
    }

    /**
     * 实例化pw弹出视图
     */
    private void setsmhqmallPwView(int layout_id) {
        smhqmall_pw_view = LayoutInflater.from(context).inflate(layout_id, null);

        smhqmall_pw_close = (TextView) smhqmall_pw_view.findViewById(R.id.smhqmall_pw_close);
        smhqmall_pw_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        smhqmall_pw_confirm = (TextView) smhqmall_pw_view.findViewById(R.id.smhqmall_pw_confirm);
        smhqmall_pw_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and confirm dismisses the popup whether or not one is
                // set; when it is set, it runs before the dismiss.
                if (onsmhqmallBtnClickLister != null) {
                    onsmhqmallBtnClickLister.onConfirmClick();
                }
                dismiss();
            }
        });

        /**头部布局，可以隐藏*/
        smhqmal_pw_head_layout = (LinearLayout) smhqmall_pw_view.findViewById(R.id.smhqmal_pw_head_layout);

        smhqmall_pw_content_layout = (FrameLayout) smhqmall_pw_view.findViewById(R.id.smhqmall_pw_content_layout);
        View contentView = getPwContentView();
        // A null content view leaves the content slot as the layout defines it.
        if (contentView != null) {
            smhqmall_pw_content_layout.removeAllViews();
            smhqmall_pw_content_layout.addView(contentView);
        }

        super.setContentView(smhqmall_pw_view);
    }

    /**
     * 获取PopupWindow内容区控件，
     * 子类动态加载PopupWindow的不同布局就看这里如何实现了
     */
    public abstract View getPwContentView();

    /**
     * 隐藏头部栏
     */
    public void hideHeadView() {
        // The head layout is looked up during construction, so this can be called any time after
        // the constructor returns.
        smhqmal_pw_head_layout.setVisibility(View.GONE);
    }

    /**
     * 设置确认按钮监听
     */
    public void setOnsmhqmallBtnClickLister(OnsmhqmallBtnClickLister onsmhqmallBtnClickLister) {
        this.onsmhqmallBtnClickLister = onsmhqmallBtnClickLister;
    }

    public void show() {
        tran_layout.setVisibility(View.VISIBLE);

        setWidth(DisplayUtil.getScreenWidth(context));
        // Integer division: on a 1920-pixel-tall screen the height is 853 and the y offset below
        // is 1066.
        setHeight(DisplayUtil.getScreenHeight(context) * 4 / 9);
        // The context is cast to Activity to reach the decor view, so the popup must be built with
        // an Activity context.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, DisplayUtil.getScreenHeight(context) * 5 / 9);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every path that goes through dismiss hides the overlay after the window closes,
        // including both buttons.
        tran_layout.setVisibility(View.GONE);
    }
}
