/*
 * Lays out every view the adapter supplies side by side in one horizontal LinearLayout inside the
 * scroll view, with the scroll bar hidden. setAdapter moves the data-set observer from the old
 * adapter to the new one and calls fill. The observer calls fill again on each change or
 * invalidation, so the row keeps up with the adapter's current count.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of the views of an adapter that scrolls sideways; rebuilt when the adapter's data
 * changes.
 */
public class HorizontalListView extends HorizontalScrollView {

    private final LinearLayout mRow;
    private ListAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(mRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Unregistering from the old adapter first stops its later changes from refilling this
            // row.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        fill();
    }

    private void fill() {
        // Clearing first keeps views from an earlier fill out of the row; a null adapter leaves
        // the row empty.
        mRow.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Each view is asked for with no convertView, so the adapter builds every cell anew,
            // and mRow is passed as its parent.
            mRow.addView(mAdapter.getView(i, null, mRow));
        }
    }
}
