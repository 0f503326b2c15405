/*
 * Bridge handler that reports layout sizes to the web page: the status bar and title bar heights
 * converted from pixels to dip, plus the display density.
 */
package com.beltatro.android_m.jsbridge.handler;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.entity.ViewHeightEntity;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.commonlibrary.utils.DisplayUtil;

/** web页面获取高度回调
 */

public class GetViewHeightHandler extends BaseBridgeHandler {

    public GetViewHeightHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    Object handle(String data) {
        float metrics = DisplayUtil.getDensity(mActivity);
        float statush = DisplayUtil.getStatusBarHeight(mActivity);
        // The title bar height comes from the titlebar_height dimension resource in pixels, so it
        // goes through the same pixel-to-dip conversion as the status bar height.
        float toph = ResourceUtil.getDimenPixel(R.dimen.titlebar_height);
        ViewHeightEntity entity = new ViewHeightEntity();
        entity.setStatusBarHeight(DisplayUtil.px2dip(mActivity, statush));
        entity.setTitleBarHeight(DisplayUtil.px2dip(mActivity, toph));
        // Density is passed on unconverted, as the scale factor between pixels and dip.
        entity.setDensity(metrics);
        return entity;
    }

}
