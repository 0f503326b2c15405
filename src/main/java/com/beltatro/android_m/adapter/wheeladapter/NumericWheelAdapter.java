/*
 * Supplies wheel items for a closed range of integers, formatting each value with mFormat. Item
 * index 0 is minValue and the last index is maxValue, so getItem adds the index to minValue.
 * getEmptyItem returns the same styled view with no text. Registered data set observers are kept
 * in a DataSetObservable.
 */
package com.beltatro.android_m.adapter.wheeladapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel items for the numbers from minValue to maxValue, each written with format (e.g. "%s年").
 */
public class NumericWheelAdapter implements WheelViewAdapter {

    private final Context mContext;
    private final int mMinValue;
    private final int mMaxValue;
    private final String mFormat;
    private final DataSetObservable mObservable = new DataSetObservable();

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        mContext = context;
        mMinValue = minValue;
        mMaxValue = maxValue;
        mFormat = format;
    }

    /**
     * A passed TextView is reused as it is; otherwise a centered 16sp dark grey TextView is
     * created.
     */
    private TextView textView(View convertView) {
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView view = new TextView(mContext);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(0xFF333333);
        return view;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView view = textView(convertView);
        // For a range starting at 1990 with format "%s年", index 5 gives "1995年".
        view.setText(String.format(mFormat, mMinValue + index));
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = textView(convertView);
        view.setText("");
        return view;
    }

    @Override
    public int getItemsCount() {
        // The range includes both ends, so 1990 to 2020 gives 31 items; a maxValue below minValue
        // gives zero or a negative count.
        return mMaxValue - mMinValue + 1;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }
}
