package com.beltatro.android_m.widget.bottombar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;

/**
 * One tab of the {@link BottomBar}: an icon over a title, with the selected or the unselected
 * icon, and a red badge with the unread count at the top right.
 */
public class BottomBarTab extends FrameLayout {

    private final int mSelectedIcon;
    private final int mUnselectedIcon;
    private final ImageView mIcon;
    private final TextView mTitle;
    private final TextView mBadge;
    private int mTabPosition = -1;

    /**
     * @param iconSize size of the icon in dp
     */
    public BottomBarTab(Context context, @DrawableRes int selectedIcon, @DrawableRes int unselectedIcon,
                        String title, int iconSize) {
        super(context);
        mSelectedIcon = selectedIcon;
        mUnselectedIcon = unselectedIcon;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        mIcon.setImageResource(unselectedIcon);
        content.addView(mIcon, new LinearLayout.LayoutParams(dp(iconSize), dp(iconSize)));
        mTitle = new TextView(context);
        mTitle.setText(title);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mTitle.setTextColor(getResources().getColor(R.color.COLOR_727171));
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.topMargin = dp(2);
        content.addView(mTitle, titleLp);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mBadge = new TextView(context);
        mBadge.setGravity(Gravity.CENTER);
        mBadge.setTextColor(0xFFFFFFFF);
        mBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        mBadge.setMinWidth(dp(16));
        mBadge.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable badgeBg = new GradientDrawable();
        badgeBg.setColor(getResources().getColor(R.color.COLOR_F00033));
        badgeBg.setCornerRadius(dp(8));
        mBadge.setBackgroundDrawable(badgeBg);
        mBadge.setVisibility(GONE);
        LayoutParams badgeLp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        badgeLp.leftMargin = dp(iconSize);
        badgeLp.topMargin = dp(2);
        addView(mBadge, badgeLp);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mIcon.setImageResource(selected ? mSelectedIcon : mUnselectedIcon);
        mTitle.setTextColor(getResources().getColor(selected ? R.color.COLOR_F00033 : R.color.COLOR_727171));
    }

    void setTabPosition(int position) {
        mTabPosition = position;
        if (position == 0) {
            setSelected(true);
        }
    }

    int getTabPosition() {
        return mTabPosition;
    }

    /** 0 or less hides the badge; above 99 it reads "99+". */
    public void setUnreadCount(int count) {
        if (count <= 0) {
            mBadge.setText("");
            mBadge.setVisibility(GONE);
        } else {
            mBadge.setText(count > 99 ? "99+" : String.valueOf(count));
            mBadge.setVisibility(VISIBLE);
        }
    }
}
