/*
 * Builds a bottom action sheet: a rounded white card holding a title and a list of the given item
 * strings, with a separate rounded cancel button below it. The views are built once in
 * onCreateView. setUiBeforShow, which the base dialog runs on every start, only switches the title
 * on or off, so isTitleShow takes effect at the next show. Picking an item goes to the listener if
 * one is set; otherwise, like the cancel button, it dismisses the sheet, and that dismiss also
 * lets the animate view grow back.
 */
package com.beltatro.android_m.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Bottom sheet listing choices under an optional title, with a separate cancel button.
 */
public class ActionSheetDialog extends BottomBaseDialog {

    /**
     * Receives the list click unchanged; the sheet stays open unless the receiver dismisses it
     * itself.
     */
    public interface OnOperItemClickL {
        void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private final String[] mItems;
    private boolean mTitleShow = true;
    private OnOperItemClickL mOnOperItemClickL;
    private TextView mTitle;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context, animateView);
        mItems = items;
    }

    public ActionSheetDialog isTitleShow(boolean titleShow) {
        mTitleShow = titleShow;
        return this;
    }

    /** Without a listener a choice just closes the sheet. */
    public void setOnOperItemClickL(OnOperItemClickL listener) {
        mOnOperItemClickL = listener;
    }

    /**
     * Converts dp to pixels for this screen and cuts off the fraction; at a density of 2.0, dp(8)
     * gives 16.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    /**
     * A new drawable is made on each call, so the sheet and the cancel button never share one
     * background instance.
     */
    private GradientDrawable card() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFFFFFFF);
        drawable.setCornerRadius(dp(5));
        return drawable;
    }

    @Override
    public View onCreateView() {
        Context ctx = getContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        // There is no top padding; the 8 dp keeps the sheet and the cancel button away from the
        // sides and bottom of the screen.
        root.setPadding(dp(8), 0, dp(8), dp(8));

        LinearLayout sheet = new LinearLayout(ctx);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundDrawable(card());
        // Kept in a field so setUiBeforShow can show or hide it; its text is fixed and only its
        // visibility changes later.
        mTitle = new TextView(ctx);
        mTitle.setText("提示");
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextColor(0xFF8F8F8F);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitle.setPadding(0, dp(12), 0, dp(12));
        sheet.addView(mTitle);

        ListView list = new ListView(ctx);
        list.setDivider(new ColorDrawable(0xFFE5E5E5));
        list.setDividerHeight(1);
        // The cast in getView holds because the platform layout simple_list_item_1 is a single
        // TextView.
        list.setAdapter(new ArrayAdapter<String>(ctx, android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(0xFF303030);
                return view;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                } else {
                    dismiss();
                }
            }
        });
        sheet.addView(list);
        root.addView(sheet);

        TextView cancel = new TextView(ctx);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(0xFF303030);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        cancel.setBackgroundDrawable(card());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48));
        lp.topMargin = dp(8);
        root.addView(cancel, lp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return root;
    }

    @Override
    public boolean setUiBeforShow() {
        // mTitle is already set here because onCreate, which runs onCreateView, comes before
        // onStart, which calls this method.
        mTitle.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
        // The base dialog ignores the returned value.
        return false;
    }
}
