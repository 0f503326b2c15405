/*
 * Lets the user pick one of three home styles from radio buttons, reports the pick to a
 * HomeStylePop.OnStyleSelect callback, then closes. The buttons map to list positions: man to 0,
 * woman to 1 and children to 2, so the style list needs at least three entries. On show, the saved
 * "select_sex" preference (1 to 3) decides which button is checked and drawn with the solid black
 * background. A tap on any of the three buttons or on the close icon ends with the dialog being
 * closed.
 */
package com.beltatro.android_m.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.HomeStyleEntity;
import com.beltatro.android_m.widget.popupwindow.HomeStylePop;
import com.beltatro.commonlibrary.utils.SharedPreferencesUtil;
import com.beltatro.commonlibrary.utils.UIUtils;

import java.util.List;

public class HomeStyleDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Indexed by position in onClick and read on each tap, so setStyles can swap it at any time.
     */
    private List<HomeStyleEntity> styles;
    private HomeStylePop.OnStyleSelect onBtnClick;
    RadioButton mMan;
    RadioButton mWoman;
    RadioButton mChild;
    ImageView mClosed;

    public HomeStyleDialog(Context context, @NonNull List<HomeStyleEntity> homeStyle) {
        super(context);
        this.styles = homeStyle;
    }

    public void setStyles(List<HomeStyleEntity> homeStyle) {
        this.styles = homeStyle;
    }

    @Override
    public View onCreateView() {
        widthScale(0.9f);
        View inflate = View.inflate(context.get(), R.layout.dialog_select, null);
        mMan = (RadioButton) inflate.findViewById(R.id.btn_man);
        mWoman = (RadioButton) inflate.findViewById(R.id.btn_woman);
        mChild = (RadioButton) inflate.findViewById(R.id.btn_children);
        mClosed = (ImageView) inflate.findViewById(R.id.iv_select_close);
        mClosed.setOnClickListener(this);
        mMan.setOnClickListener(this);
        mWoman.setOnClickListener(this);
        mChild.setOnClickListener(this);
        return inflate;
    }

    @Override
    public boolean setUiBeforShow() {
        return false;
    }

    /**
     * setTitle, setTip and setBtn write into views assigned in onCreateView, so the view must
     * exist first. They relabel the man, woman and children buttons in that order.
     */
    public void setTitle(String title) {
        mMan.setText(title);
    }

    public void setTip(String Tip) {
        mWoman.setText(Tip);
    }

    public void setBtn(String Btn, View.OnClickListener btn2OnClickListener) {
        mChild.setVisibility(View.VISIBLE);
        mChild.setText(Btn);
        // Replaces the dialog's own handler, so this button no longer selects a style or closes
        // the dialog.
        mChild.setOnClickListener(btn2OnClickListener);
    }

    public void hideClose() {
        mClosed.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_woman:
                onBtnClick.setOnStyleSelectListener(styles.get(1));
                break;
            case R.id.btn_man:
                onBtnClick.setOnStyleSelectListener(styles.get(0));
                break;
            case R.id.btn_children:
                onBtnClick.setOnStyleSelectListener(styles.get(2));
                break;
            case R.id.iv_select_close:
                if (this != null && (this.isShowing())) {
                    UIUtils.closeDialog(this);
                }
                break;
        }
        // Runs after every case, so picking a style also closes the dialog.
        if (this != null && (this.isShowing())) {
            UIUtils.closeDialog(this);
        }
    }


    public void setOnStyleSelectListener(HomeStylePop.OnStyleSelect onBtnClick) {
        this.onBtnClick = onBtnClick;
    }


    /**
     * state is 1-based, unlike the list indices in onClick: 1 marks man, 2 woman and 3 children.
     * The chosen button is checked and filled black, while the other two get the white outlined
     * background. Any other value changes nothing.
     */
    public void setButton(int state) {
        switch (state) {
            case 1:
                mMan.setChecked(true);
                mMan.setBackgroundResource(R.drawable.radius3_solid_black);
                mWoman.setBackgroundResource(R.drawable.radius3_solid_white_stroke_black);
                mChild.setBackgroundResource(R.drawable.radius3_solid_white_stroke_black);
                break;
            case 2:
                mWoman.setChecked(true);
                mWoman.setBackgroundResource(R.drawable.radius3_solid_black);
                mMan.setBackgroundResource(R.drawable.radius3_solid_white_stroke_black);
                mChild.setBackgroundResource(R.drawable.radius3_solid_white_stroke_black);
                break;
            case 3:
                mChild.setChecked(true);
                mChild.setBackgroundResource(R.drawable.radius3_solid_black);
                mMan.setBackgroundResource(R.drawable.radius3_solid_white_stroke_black);
                mWoman.setBackgroundResource(R.drawable.radius3_solid_white_stroke_black);
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Falls back to "1" (man) when nothing is saved. The stored text must be a number, since
        // Integer.valueOf rejects anything else. Example: a saved "3" checks the children button.
        String state = SharedPreferencesUtil.getStringData(getContext(), "select_sex", String.valueOf(1));
        setButton(Integer.valueOf(state));
    }
}
