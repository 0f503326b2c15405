package com.beltatro.android_m.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of {@link BottomBarTab}s, one selected at a time; the first tab starts selected.
 */
public class BottomBar extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        tab.setTabPosition(mTabs.size());
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) {
                    return;
                }
                int position = tab.getTabPosition();
                if (mCurrentPosition == position) {
                    mListener.onTabReselected(position);
                } else {
                    int prePosition = mCurrentPosition;
                    mListener.onTabSelected(position, prePosition);
                    tab.setSelected(true);
                    mListener.onTabUnselected(prePosition);
                    mTabs.get(prePosition).setSelected(false);
                    mCurrentPosition = position;
                }
            }
        });
        mTabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Selects a tab as if it were tapped. It runs after the current event, so a listener may call
     * it to step back to the tab it came from.
     */
    public void setCurrentItem(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                if (position >= 0 && position < mTabs.size()) {
                    mTabs.get(position).performClick();
                }
            }
        });
    }

    public int getCurrentItemPosition() {
        return mCurrentPosition;
    }
}
