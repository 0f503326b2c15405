/*
 * Shows the values of one attribute as centered, single-line text cells whose look depends on each
 * value's checked flag. The adapter keeps its own copy of the values, filled by
 * notifyDataSetChanged(boolean, List). Unless expanded, getCount lets the grid see only the first
 * COLLAPSED_COUNT entries. Each getView builds a new rounded background, so a recycled cell never
 * keeps the previous value's border or colours.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.SaleAttributeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of one filter attribute as grid cells; collapsed it shows the first three. A checked
 * value is drawn in red.
 */
public class GoodsAttrsAdapter extends BaseAdapter {

    /**
     * This is the number of cells shown when collapsed: with five values and mExpanded false,
     * getCount returns 3, and with two values it returns 2.
     */
    private static final int COLLAPSED_COUNT = 3;

    private final Context mContext;
    private final List<SaleAttributeVo> mValues = new ArrayList<>();
    private boolean mExpanded;

    public GoodsAttrsAdapter(Context context) {
        mContext = context;
    }

    /** Shows values, all of them when expanded. */
    public void notifyDataSetChanged(boolean expanded, List<SaleAttributeVo> values) {
        mExpanded = expanded;
        // The list is cleared before copying, so later changes to the caller's list do not reach
        // the grid, and a null argument leaves the grid empty.
        mValues.clear();
        if (values != null) {
            mValues.addAll(values);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mExpanded ? mValues.size() : Math.min(COLLAPSED_COUNT, mValues.size());
    }

    @Override
    public Object getItem(int position) {
        return mValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;
        if (convertView instanceof TextView) {
            view = (TextView) convertView;
        } else {
            view = new TextView(mContext);
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // 8dp in pixels; the cell gets half of this on the left and right and all of it on the
            // top and bottom.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, mContext.getResources().getDisplayMetrics());
            view.setPadding(padding / 2, padding, padding / 2, padding);
        }
        SaleAttributeVo value = mValues.get(position);
        view.setText(value.getValue());
        int red = mContext.getResources().getColor(R.color.COLOR_F00033);
        // A fresh drawable is made on each bind, so the stroke set for a checked cell does not
        // carry over to an unchecked value that reuses the same view.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, mContext.getResources().getDisplayMetrics()));
        if (value.isChecked()) {
            background.setColor(0xFFFFFFFF);
            // The red border is 2 raw pixels wide rather than 2dp, so it looks thinner on denser
            // screens.
            background.setStroke(2, red);
            view.setTextColor(red);
        } else {
            background.setColor(mContext.getResources().getColor(R.color.background));
            view.setTextColor(mContext.getResources().getColor(R.color.font_primary_color));
        }
        view.setBackgroundDrawable(background);
        return view;
    }
}
