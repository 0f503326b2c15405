package com.beltatro.android_m.widget.pulltorefresh.header;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Drawable of a refresh header: follows the pull through {@link #offsetTopAndBottom(int)} and
 * {@link #setPercent(float, boolean)}, and animates while the refresh runs.
 */
public abstract class BaseRefreshDrawable extends Drawable implements Animatable {

    /** percent is the pull against the trigger distance, 1 when the release would refresh. */
    public abstract void setPercent(float percent, boolean invalidate);

    /** Moves the drawn scene by offset pixels, the change of the pull since the last call. */
    public abstract void offsetTopAndBottom(int offset);

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
