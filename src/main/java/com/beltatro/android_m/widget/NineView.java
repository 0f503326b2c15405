package com.beltatro.android_m.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Grid of up to nine square cells from an adapter, three to a row. By default the layout adapts to
 * the number of cells: one cell is shown large and four as two rows of two; with
 * {@code isGenerateChildrenLayout(false)} the cells always sit three to a row.
 */
public class NineView extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private boolean mGenerateChildrenLayout = true;
    private int mGap;

    public NineView(Context context) {
        this(context, null);
    }

    public NineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGap(5);
    }

    /** Rebuilds the cells from the adapter. */
    public void setAdapter(ListAdapter adapter) {
        removeAllViews();
        if (adapter != null) {
            int count = Math.min(adapter.getCount(), MAX_COUNT);
            for (int i = 0; i < count; i++) {
                addView(adapter.getView(i, null, this));
            }
        }
        requestLayout();
    }

    public void isGenerateChildrenLayout(boolean generate) {
        mGenerateChildrenLayout = generate;
        requestLayout();
    }

    /** Gap between cells, in dp. */
    public void setGap(int gap) {
        mGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gap, getResources().getDisplayMetrics());
        requestLayout();
    }

    private int columns() {
        int count = getChildCount();
        if (!mGenerateChildrenLayout) {
            return 3;
        }
        if (count == 1) {
            return 1;
        }
        return count == 2 || count == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        int count = getChildCount();
        if (mGenerateChildrenLayout && count == 1) {
            // One picture takes two thirds of the width.
            return (width - mGap) * 2 / 3;
        }
        return (width - 2 * mGap) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int size = cellSize(width);
        int rows = count == 0 ? 0 : (count + columns() - 1) / columns();
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        int height = rows == 0 ? 0 : rows * size + (rows - 1) * mGap;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        int size = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * (size + mGap);
            int top = getPaddingTop() + (i / columns) * (size + mGap);
            child.layout(left, top, left + size, top + size);
        }
    }
}
