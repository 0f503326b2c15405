/*
 * Animator that shrinks a view horizontally to three quarters of its width, anchored at its left
 * edge by setting pivotX to 0 in the same animation set.
 */
package com.beltatro.android_m.widget.animator;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class SearchBoxAnim extends BaseViewAnimator {

    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 1f, 3f / 4),
                ObjectAnimator.ofFloat(target, "pivotX", 0)
        );

    }
}
