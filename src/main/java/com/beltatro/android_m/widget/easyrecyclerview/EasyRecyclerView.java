/*
 * Stacks four children in one frame: a pull-to-refresh layout holding a RecyclerView, then an
 * empty text, a centred spinner and a tappable error text. showOnly makes exactly one of them
 * visible, and the four public show methods are its only callers. Once setAdapter has run, an
 * observer on the adapter calls update on change, range-insert and range-remove notices, and
 * update picks the list or the empty view from the data count. Progress and error are never chosen
 * by update: callers show them, and a later data notice of those three kinds replaces them with
 * the list or the empty view.
 */
package com.beltatro.android_m.widget.easyrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.android_m.widget.pulltorefresh.PtrClassicFrameLayout;
import com.beltatro.android_m.widget.pulltorefresh.PtrHandler;

/**
 * A RecyclerView inside a pull-to-refresh frame, with a progress view, an empty view and an error
 * view over it. Only one of list, progress, empty and error shows at a time; after every change of
 * a {@link RecyclerArrayAdapter} the list or the empty view shows, by whether it holds data.
 */
public class EasyRecyclerView extends FrameLayout {

    /**
     * Toggled as a whole by showOnly, so the refresh header hides together with the list.
     */
    private PtrClassicFrameLayout mPtrLayout;
    private RecyclerView mRecycler;
    private View mProgressView;
    private View mEmptyView;
    private TextView mErrorView;
    /**
     * False by default, so an adapter with no data rows switches to the empty view.
     */
    private boolean mEmptyViewShowRecyclerView;

    public EasyRecyclerView(Context context) {
        super(context);
        initView();
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Builds the children in code, each filling the whole frame; since they overlap fully, the
     * visibility set by showOnly decides which one is seen.
     */
    private void initView() {
        Context context = getContext();
        mPtrLayout = new PtrClassicFrameLayout(context);
        mRecycler = new RecyclerView(context);
        // With clipping to padding off, rows scroll through any padding a caller later sets on the
        // RecyclerView instead of being cut at it.
        mRecycler.setClipToPadding(false);
        mPtrLayout.addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView empty = new TextView(context);
        empty.setGravity(Gravity.CENTER);
        empty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        empty.setTextColor(0xFF999999);
        empty.setText("暂无数据");
        mEmptyView = empty;
        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ProgressBar progress = new ProgressBar(context);
        FrameLayout progressFrame = new FrameLayout(context);
        progressFrame.addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mProgressView = progressFrame;
        addView(mProgressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mErrorView = new TextView(context);
        mErrorView.setGravity(Gravity.CENTER);
        mErrorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mErrorView.setTextColor(0xFF999999);
        mErrorView.setText("加载失败，点击重试");
        // The error text does nothing on tap until setErrorListener gives it a listener.
        addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Starts on the list, hiding the three overlays added above.
        showRecycler();
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public PtrClassicFrameLayout getPtrRefresh() {
        return mPtrLayout;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    /** With true an adapter without data keeps the list (and its headers) on screen. */
    public void setEmptyViewShowRecyclerView(boolean show) {
        mEmptyViewShowRecyclerView = show;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
        // Only change, range-insert and range-remove notices are forwarded; item-range-changed and
        // move notices leave the shown view as it is.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                update();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                update();
            }
        });
        // Shows the list at once, whatever the data, so the empty view can appear only after the
        // adapter's first forwarded notice.
        showRecycler();
    }

    private void update() {
        RecyclerView.Adapter adapter = mRecycler.getAdapter();
        // A RecyclerArrayAdapter is measured by its data rows alone, so headers and the paging
        // footer don't count; any other adapter counts all its items. Example: two headers, no
        // data and a footer give getItemCount 3 but a count of 0 here.
        int count = adapter instanceof RecyclerArrayAdapter
                ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
        // With the flag set, zero data still shows the list, so its headers stay on screen.
        if (count == 0 && !mEmptyViewShowRecyclerView) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    public void setRefreshListener(PtrHandler handler) {
        mPtrLayout.setPtrHandler(handler);
    }

    public void refreshComplete() {
        mPtrLayout.refreshComplete();
    }

    public void setErrorListener(View.OnClickListener listener) {
        mErrorView.setOnClickListener(listener);
    }

    /**
     * Compares by identity with each of the four children; passing any other view hides all four.
     */
    private void showOnly(View view) {
        mPtrLayout.setVisibility(view == mPtrLayout ? VISIBLE : GONE);
        mEmptyView.setVisibility(view == mEmptyView ? VISIBLE : GONE);
        mProgressView.setVisibility(view == mProgressView ? VISIBLE : GONE);
        mErrorView.setVisibility(view == mErrorView ? VISIBLE : GONE);
    }

    public void showRecycler() {
        showOnly(mPtrLayout);
    }

    public void showEmpty() {
        showOnly(mEmptyView);
    }

    public void showProgress() {
        showOnly(mProgressView);
    }

    public void showError() {
        showOnly(mErrorView);
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }

    public void smoothScrollToPosition(int position) {
        mRecycler.smoothScrollToPosition(position);
    }
}
