package com.beltatro.android_m.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Container of a small tappable item (a back arrow, a thumbnail) that dims while it is pressed.
 */
public class ThumbnailContainerView extends RelativeLayout {

    public ThumbnailContainerView(Context context) {
        super(context);
    }

    public ThumbnailContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbnailContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? 0.5f : 1f);
    }
}
