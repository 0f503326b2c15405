/*
 * Hosts one refund step per launch. initIntentParams reads a page type and a parcelable
 * RefundDetailEntity from the intent. initViews uses the page type to set the header title and
 * load the matching fragment as root, passing the entity along.
 */
package com.beltatro.android_m.vp.refund;

import android.content.Intent;
import android.os.Bundle;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.RefundDetailEntity;
import com.beltatro.android_m.utils.ActivityUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 订单退换货
 */
public class RefundActivity extends TitleBaseActivity {

    /**
     * Values of the PAGE_TYPE extra that initViews switches on.
     */
    public final static int REFUND_APPLY = 2;
    public final static int EXPRESS_INPUT = 3;
    public final static int CONFIRM_REFUND = 4;

    public final static String PAGE_TYPE = "type";

    @Retention(RetentionPolicy.SOURCE)
    public @interface RefundType {}

    /**
     * Stays -1 when the intent lacks PAGE_TYPE. initViews has no default branch, so -1 or any
     * unlisted value leaves the screen without a root fragment or a header title set there.
     */
    public int pageType = -1;
    private RefundDetailEntity parcelableExtra;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        pageType = intent.getIntExtra(PAGE_TYPE, -1);
        // Read under the ActivityUtil.PARCELABLE key and passed as-is to the chosen fragment's
        // newInstance; it is null when the extra is missing.
        parcelableExtra = intent.getParcelableExtra(ActivityUtil.PARCELABLE);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        switch (pageType) {
            case REFUND_APPLY:
                setHeaderTitle(R.string.refund_apply);
                loadRootFragment(RefundApplyFragment.newInstance(parcelableExtra));
                break;
            case EXPRESS_INPUT:
                // The express-input step reuses the refund-apply title; only the confirm step has
                // its own string.
                setHeaderTitle(R.string.refund_apply);
                loadRootFragment(RefundExpressFragment.newInstance(parcelableExtra));
                break;
            case CONFIRM_REFUND:
                setHeaderTitle(R.string.refund_apply_confirm);
                loadRootFragment(RefundDetailFragment.newInstance(parcelableExtra));
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarStyle() {
        return TITLE_STYLE_LIGHT_HALF;
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        // Fragment transitions in this activity use DefaultHorizontalAnimator.
        return new DefaultHorizontalAnimator();
    }
}
