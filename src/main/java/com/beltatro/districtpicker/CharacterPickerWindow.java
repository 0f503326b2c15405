/*
 * Builds a full-width popup with a white vertical column as its content: a bar with the two text
 * buttons pushed to opposite ends, then a CharacterPickerView. Cancel only dismisses. Confirm
 * reads the view's current indexes, passes them to the listener if one is set, then dismisses.
 * setSelectOptions forwards to the picker view, and data is loaded through
 * getPickerView().setPicker.
 */
package com.beltatro.districtpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 底部弹出的省市选择窗：上方 "取消"、"确定"，下方 CharacterPickerView。
 * 点 "确定" 把选中的序号交给 OnOptionsSelectListener 并关闭。
 */
public class CharacterPickerWindow extends PopupWindow {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final CharacterPickerView mPickerView;
    private OnOptionsSelectListener mListener;

    public CharacterPickerWindow(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = createButton(context, "取消");
        TextView submit = createButton(context, "确定");
        View space = new View(context);
        bar.addView(cancel);
        // The zero-width spacer with weight 1 takes all spare width, which pushes 确定 to the right
        // edge.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        content.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mPickerView = new CharacterPickerView(context);
        content.addView(mPickerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    int[] items = mPickerView.getCurrentItems();
                    // The third index is always 0 because the picker view has only two wheels.
                    mListener.onOptionsSelect(items[0], items[1], items[2]);
                }
                // Runs even without a listener, so confirming always closes the window.
                dismiss();
            }
        });

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup receive the back key; with outside touch on and a background
        // drawable set, a tap outside the window dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private static TextView createButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        // 14 dp converted to pixels for the current density, for example 28 px at density 2.0,
        // used as padding on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    public CharacterPickerView getPickerView() {
        return mPickerView;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerView.setSelectOptions(option1, option2, option3);
    }

    /**
     * Replaces any earlier listener; null turns the callback off, and confirm still dismisses the
     * window.
     */
    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.mListener = listener;
    }
}
