/*
 * Computes per-row offsets for a RecyclerView: rows outside the data range of a
 * RecyclerArrayAdapter (headers and footer) get only optional side gaps, while data rows get left
 * and right shares from their span index, a bottom gap, and a top gap on the first line. Spans
 * come from a grid or staggered grid manager; any other manager is treated as one column. The
 * three setters only change flags that are read each time offsets are computed.
 */
package com.beltatro.android_m.widget.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Equal gaps between the data rows of a vertical list or grid. Options: a gap also at the left and
 * right edges, a gap above the first row, and the side gaps also for headers and the footer.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private boolean mPaddingEdgeSide = true;
    private boolean mPaddingStart = true;
    private boolean mPaddingHeaderFooter = false;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        mPaddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        mPaddingStart = paddingStart;
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        mPaddingHeaderFooter = paddingHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view without an adapter position gets no offsets.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int headerCount = 0;
        // Without a RecyclerArrayAdapter every item counts as data and there are no headers.
        int dataCount = state.getItemCount();
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof RecyclerArrayAdapter) {
            headerCount = ((RecyclerArrayAdapter) adapter).getHeaderCount();
            dataCount = ((RecyclerArrayAdapter) adapter).getCount();
        }
        int dataPosition = position - headerCount;
        if (dataPosition < 0 || dataPosition >= dataCount) {
            // Header and footer rows get side gaps only when both flags are set, and never a top
            // or bottom gap.
            if (mPaddingHeaderFooter && mPaddingEdgeSide) {
                outRect.set(space, 0, space, 0);
            }
            return;
        }

        int spanCount = 1;
        int spanIndex = 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
            spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }

        // Every column ends up the same width: the side gaps are shared out between the columns.
        if (mPaddingEdgeSide) {
            // Example, space 30 and 3 columns: indexes 0, 1, 2 get left/right 30/10, 20/20, 10/30,
            // so every column loses 40 and each gap between columns is 10+20 or 20+10, i.e. 30.
            outRect.left = space * (spanCount - spanIndex) / spanCount;
            outRect.right = space * (spanIndex + 1) / spanCount;
        } else {
            // Without edge gaps the same case gives 0/20, 10/10, 20/0, so every column loses 20
            // and the inner gaps stay 30.
            outRect.left = space * spanIndex / spanCount;
            outRect.right = space * (spanCount - spanIndex - 1) / spanCount;
        }
        // Data positions below the span count form the first line, e.g. 0 to 2 in three columns,
        // which holds while each of those rows takes one span.
        if (mPaddingStart && dataPosition < spanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
