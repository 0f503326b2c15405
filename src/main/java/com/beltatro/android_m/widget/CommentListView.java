/*
 * LinearLayout that mirrors a ListAdapter as child views: setAdapter moves its observer from the
 * old adapter to the new one, and every change or invalidation removes all rows and asks the
 * adapter for each row again.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Vertical list of the rows of an adapter, all shown at once (for short comment lists inside a
 * scrolling row); rebuilt whenever the adapter's data changes.
 */
public class CommentListView extends LinearLayout {

    private ListAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetChanged();
        }
    };

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Unregistering first stops the old adapter from rebuilding this view after it has
            // been replaced.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // convertView is always null, so the adapter creates a new view for every row on every
            // rebuild; with a null adapter or a count of 0, the layout is left empty.
            addView(mAdapter.getView(i, null, this));
        }
    }
}
