/*
 * Shakes a view right by 105 dp, converted to pixels with the application context, and back again,
 * as one translationX animation for the animations library's BaseViewAnimator.
 */
package com.beltatro.android_m.widget.pulltorefresh.animator;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.commonlibrary.utils.DisplayUtil;

public class ShakeRightAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // The keyframes 0, then plus the pixel offset, then 0, so the view ends where it started.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(target, "translationX", 0,  DisplayUtil.dip2px(AppLike.getInstance().getApplication(), 105), 0);
        translationX.setRepeatMode(ValueAnimator.REVERSE);
        getAnimatorAgent().playTogether(translationX);
    }
}
