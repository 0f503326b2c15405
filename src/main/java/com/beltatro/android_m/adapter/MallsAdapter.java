/*
 * Shows mall names as centered, tappable rows, one per Mall in the list passed in, reading each
 * name with getShopName. The list is kept as given. A click reports the row position and the name
 * to the listener set through setOnItemClickListener, if there is one. Rows are plain TextViews
 * from row(), and a recycled TextView is reused.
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
import com.beltatro.android_m.entity.Mall;
import com.beltatro.commonlibrary.adapter.OnItemClickListener;

import java.util.List;

/**
 * Rows of mall names; a tap reports the row and its name.
 */
public class MallsAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<Mall> mMalls;
    private OnItemClickListener<String> mListener;

    public MallsAdapter(Context context, List<Mall> malls) {
        mContext = context;
        mMalls = malls;
    }

    public void setOnItemClickListener(OnItemClickListener<String> listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return mMalls == null ? 0 : mMalls.size();
    }

    @Override
    public Object getItem(int position) {
        return mMalls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : row();
        final String name = mMalls.get(position).getShopName();
        view.setText(name);
        // The click handler is set on each bind so a reused row reports the current position and
        // name. The listener is looked up at tap time.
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

    private TextView row() {
        TextView view = new TextView(mContext);
        // Puts 12dp of padding on every side around the centered name.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(mContext.getResources().getColor(R.color.font_primary_color));
        view.setBackgroundResource(R.drawable.selector_search_btn);
        return view;
    }
}
