/*
 * A FrameLayout that always reports the full screen width and a height of status bar plus title
 * bar, whatever its parent asks for. The three sizes are read once by the field initializers
 * during construction, and onMeasure applies them after the normal FrameLayout pass has sized the
 * children.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beltatro.android_m.R;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.commonlibrary.utils.DisplayUtil;

public class AutoAdapterTitleBarViewGroup extends FrameLayout{
    private int statusBarHeight = DisplayUtil.getStatusBarHeight(getContext());
    private int width = DisplayUtil.getScreenWidth(getContext());
    private int titleBarHeight =  ResourceUtil.getDimenPixel(R.dimen.titlebar_height);
    public AutoAdapterTitleBarViewGroup(Context context) {
        this(context,null);
    }

    public AutoAdapterTitleBarViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoAdapterTitleBarViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * Builds fresh FrameLayout params from the view's width and height only, so margins and
     * gravity are dropped. A view with no params gets -2 by -1, meaning wrap_content wide and
     * match_parent tall.
     */
    private FrameLayout.LayoutParams makeLayoutParams(View v) {
        ViewGroup.LayoutParams lp_old = v.getLayoutParams();
        FrameLayout.LayoutParams lp_new;
        if (lp_old == null){
            lp_new = new FrameLayout.LayoutParams(-2,-1);
        } else {
            lp_new = new FrameLayout.LayoutParams(lp_old.width, lp_old.height);
        }

        return lp_new;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only this view's own size is overridden here; the children keep the sizes measured from
        // the incoming specs.
        setMeasuredDimension(width,statusBarHeight + titleBarHeight);
    }
}
