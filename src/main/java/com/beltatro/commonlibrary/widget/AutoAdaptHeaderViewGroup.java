/*
 * Pushes a FrameLayout's children below the status bar by adding the status-bar height to its top
 * padding, once, at construction. Both shorter constructors chain to the three-argument one, so
 * each construction path adds the height.
 */
package com.beltatro.commonlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.beltatro.commonlibrary.utils.DisplayUtil;

/**
 * 页面顶部的标题容器：沉浸式状态栏下，在上方留出状态栏的高度，内容排在状态栏下面
 */
public class AutoAdaptHeaderViewGroup extends FrameLayout {

    public AutoAdaptHeaderViewGroup(Context context) {
        this(context, null);
    }

    public AutoAdaptHeaderViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoAdaptHeaderViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The super constructor has already applied any padding from XML, so the height is added
        // on top of it. A later setPadding call replaces the sum and drops the extra height.
        setPadding(getPaddingLeft(), getPaddingTop() + DisplayUtil.getStatusBarHeight(context),
                getPaddingRight(), getPaddingBottom());
    }
}
