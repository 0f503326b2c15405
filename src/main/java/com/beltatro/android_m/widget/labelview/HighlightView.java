package com.beltatro.android_m.widget.labelview;

import android.view.View;

/**
 * The overlay's handle on one label: finds whether a touch hits the label and drags it.
 */
public class HighlightView {

    private final LabelView mLabelView;

    public HighlightView(LabelView labelView) {
        mLabelView = labelView;
    }

    public LabelView getLabelView() {
        return mLabelView;
    }

    /** Whether the screen point (rawX, rawY) lies on the shown label. */
    boolean contains(float rawX, float rawY) {
        if (mLabelView.getVisibility() != View.VISIBLE || mLabelView.getParent() == null) {
            return false;
        }
        int[] location = new int[2];
        mLabelView.getLocationOnScreen(location);
        return rawX >= location[0] && rawX < location[0] + mLabelView.getWidth()
                && rawY >= location[1] && rawY < location[1] + mLabelView.getHeight();
    }

    void moveBy(int dx, int dy) {
        mLabelView.updateLocation(mLabelView.getLeft() + dx, mLabelView.getTop() + dy);
    }
}
