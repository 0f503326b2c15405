/*
 * Sets up a PtrFrameLayout with a built-in header: a hidden progress spinner next to a line of
 * text. The header is both the header view and a UI handler, so the frame's status callbacks
 * change its text. Reset and prepare show the pull text, begin shows the spinner and the loading
 * text, and complete hides the spinner and shows the done text.
 */
package com.beltatro.android_m.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltatro.android_m.widget.pulltorefresh.indicator.PtrIndicator;

/**
 * PtrFrameLayout with a plain text header: 下拉刷新 / 松开刷新 / 正在刷新... / 刷新完成.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Runs after the superclass constructor, so this header is in place before onFinishInflate,
     * where a PtrUIHandler child placed before the content in the layout replaces it.
     * setHeaderView then removes this header and its handler.
     */
    private void initViews() {
        ClassicHeader header = new ClassicHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    private static class ClassicHeader extends LinearLayout implements PtrUIHandler {

        private final ProgressBar mProgress;
        private final TextView mTitle;

        ClassicHeader(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            int padding = dp(14);
            setPadding(0, padding, 0, padding);
            mProgress = new ProgressBar(context);
            mProgress.setVisibility(GONE);
            LayoutParams lp = new LayoutParams(dp(20), dp(20));
            lp.rightMargin = dp(8);
            addView(mProgress, lp);
            mTitle = new TextView(context);
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            mTitle.setTextColor(0xFF999999);
            mTitle.setText("下拉刷新");
            addView(mTitle);
        }

        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    getResources().getDisplayMetrics());
        }

        @Override
        public void onUIReset(PtrFrameLayout frame) {
            mProgress.setVisibility(GONE);
            mTitle.setText("下拉刷新");
        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {
            mProgress.setVisibility(GONE);
            mTitle.setText("下拉刷新");
        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {
            mProgress.setVisibility(VISIBLE);
            mTitle.setText("正在刷新...");
        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
            mProgress.setVisibility(GONE);
            mTitle.setText("刷新完成");
        }

        @Override
        public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
            // Only while the finger is still pulling in the prepare state. The text switches to
            // the release text once the pull passes the refresh offset and back to the pull text
            // when it drops below.
            if (status == PtrFrameLayout.PTR_STATUS_PREPARE && isUnderTouch) {
                mTitle.setText(ptrIndicator.isOverOffsetToRefresh() ? "松开刷新" : "下拉刷新");
            }
        }
    }
}
