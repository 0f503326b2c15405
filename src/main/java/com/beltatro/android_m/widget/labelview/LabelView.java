package com.beltatro.android_m.widget.labelview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A label on a picture: a white point and, to its left or right, the label text. It is placed in
 * its parent by its top-left corner (margins), so {@link #getLeft()} and {@link #getTop()} give the
 * place back.
 */
public class LabelView extends LinearLayout {

    private TagItem mTagInfo = new TagItem();
    private final View mPoint;
    private final TextView mText;

    public LabelView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mPoint = new View(context);
        GradientDrawable point = new GradientDrawable();
        point.setShape(GradientDrawable.OVAL);
        point.setColor(0xFFFFFFFF);
        point.setStroke(dp(3), 0x66000000);
        mPoint.setBackgroundDrawable(point);

        mText = new TextView(context);
        mText.setTextColor(0xFFFFFFFF);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mText.setSingleLine(true);
        mText.setPadding(dp(8), dp(3), dp(8), dp(3));
        GradientDrawable textBg = new GradientDrawable();
        textBg.setColor(0x99000000);
        textBg.setCornerRadius(dp(10));
        mText.setBackgroundDrawable(textBg);
        arrange();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Point and text in the order of the tag's side. */
    private void arrange() {
        removeAllViews();
        LayoutParams pointLp = new LayoutParams(dp(12), dp(12));
        LayoutParams textLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (mTagInfo.isLeft()) {
            textLp.rightMargin = dp(4);
            addView(mText, textLp);
            addView(mPoint, pointLp);
        } else {
            textLp.leftMargin = dp(4);
            addView(mPoint, pointLp);
            addView(mText, textLp);
        }
    }

    public void init(TagItem tagItem) {
        mTagInfo = tagItem;
        mText.setText(tagItem.getName());
        mText.setVisibility(VISIBLE);
        arrange();
    }

    /** Only the point: marks where the next label will go. */
    public void setEmpty() {
        mTagInfo = new TagItem();
        mText.setText("");
        mText.setVisibility(GONE);
    }

    public TagItem getTagInfo() {
        return mTagInfo;
    }

    /** Moves the text to the other side of the point. */
    public void toggOriginLabelLeft() {
        mTagInfo.setLeft(!mTagInfo.isLeft());
        arrange();
    }

    /** Adds the label to parent with its top-left corner at (left, top). */
    public void addTo(ViewGroup parent, int left, int top) {
        MarginLayoutParams lp;
        if (parent instanceof RelativeLayout) {
            lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else if (parent instanceof FrameLayout) {
            lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else {
            lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        lp.leftMargin = Math.max(0, left);
        lp.topMargin = Math.max(0, top);
        parent.addView(this, lp);
    }

    /** Moves the top-left corner to (left, top), kept inside the parent. */
    public void updateLocation(int left, int top) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null && parent.getWidth() > 0) {
            left = Math.min(left, parent.getWidth() - getWidth());
            top = Math.min(top, parent.getHeight() - getHeight());
        }
        MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
        lp.leftMargin = Math.max(0, left);
        lp.topMargin = Math.max(0, top);
        setLayoutParams(lp);
    }
}
