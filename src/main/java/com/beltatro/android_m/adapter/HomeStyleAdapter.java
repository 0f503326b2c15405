/*
 * Shows one tappable centered row per entry in the style list, but the text comes from the fixed
 * STYLE_NAMES array by position, not from the entity. A click passes the row position and its text
 * to the listener set through setOnItemClickListener. Rows are plain TextViews made by row(), and
 * a recycled one is reused.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.HomeStyleEntity;
import com.beltatro.commonlibrary.adapter.OnItemClickListener;

import java.util.List;

/**
 * Rows of the home styles, in their fixed order man, woman, children; a tap reports the row and
 * the style's name.
 */
public class HomeStyleAdapter extends BaseAdapter {

    private static final String[] STYLE_NAMES = {"男士", "女士", "儿童"};

    private final Context mContext;
    private final List<HomeStyleEntity> mStyles;
    private OnItemClickListener<String> mListener;

    public HomeStyleAdapter(Context context, List<HomeStyleEntity> styles) {
        mContext = context;
        mStyles = styles;
    }

    public void setOnItemClickListener(OnItemClickListener<String> listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return mStyles == null ? 0 : mStyles.size();
    }

    @Override
    public Object getItem(int position) {
        return mStyles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : row();
        // Positions past the three names, such as a fourth entry at position 3, get an empty
        // label.
        final String name = position < STYLE_NAMES.length ? STYLE_NAMES[position] : "";
        view.setText(name);
        // The click handler is attached on every bind so a recycled view reports its new position
        // and name. It reads mListener at tap time, so a listener set after binding still receives
        // clicks.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, position, name);
                }
            }
        });
        return view;
    }

    /**
     * Builds a centered 15sp row with 12dp padding on all sides and the button selector
     * background.
     */
    private TextView row() {
        TextView view = new TextView(mContext);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(mContext.getResources().getColor(R.color.font_primary_color));
        view.setBackgroundResource(R.drawable.selector_search_btn);
        return view;
    }
}
