/*
 * Shows two coupon web pages in one container and switches between them with two title tabs, each
 * a text plus an underline. The intent extra picks the first tab. initViews hides any fragments
 * the fragment manager restored by tag, then updateUIAndData recolours the chosen tab, hides the
 * current fragment and shows the new one. Fragments are created lazily by the two getters and
 * added under tags "1" and "0", which is how initViews finds them again after a restore.
 * currentCouponType starts at -1, so the first selection always goes ahead.
 */
package com.beltatro.android_m.vp.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.api.Api;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.vp.main.SMWebViewFragment;

public class CouponActivity extends TitleBaseActivity implements View.OnClickListener {

    /**
     * The highlighted tab's title; it is always set together with lineTag in updateUIAndData, so
     * both are null or both are set.
     */
    private TextView textTag;
    private View lineTag;

    /**
     * Cached tab fragments. They are filled either by the tag lookup in initViews or lazily by the
     * getters.
     */
    Fragment MyCouponFragment;
    Fragment GetCouponFragment;

    private int recordType;
    public final static String COUPON_TYPE = "coupon_type";

    public static final int MY_COUPON = 1;
    public static final int GET_COUPON = 0;
    /**
     * -1 means no tab is shown yet; getCurrnetFragment returns null for it.
     */
    private int currentCouponType = -1;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        // A missing extra defaults to MY_COUPON.
        recordType = getIntent().getIntExtra(COUPON_TYPE, MY_COUPON);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getTitleHeaderBar().setVisibility(View.GONE);
        // The tags are the type constants as strings ("1" and "0"), matching the tags used in the
        // add calls.
        MyCouponFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(MY_COUPON));
        GetCouponFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(GET_COUPON));
        // Both restored fragments are hidden so that only the one updateUIAndData shows stays
        // visible.
        FragmentTransaction restoredFt = getSupportFragmentManager().beginTransaction();
        if (MyCouponFragment != null) {
            restoredFt.hide(MyCouponFragment);
        }
        if (GetCouponFragment != null) {
            restoredFt.hide(GetCouponFragment);
        }
        restoredFt.commit();
        switch (recordType) {
            case GET_COUPON:
                updateUIAndData(R.id.view_getcoupon_line, R.id.tv_title_get_coupon, GET_COUPON);
                break;
            case MY_COUPON:
            // Any value other than GET_COUPON (0) falls through to the my-coupon tab.
            default:
                updateUIAndData(R.id.view_mycoupon_line, R.id.tv_title_my_coupon, MY_COUPON);
                break;
        }
    }

    @Override
    protected int getTitleBarStyle() {
        return TITLE_STYLE_LIGHT_HALF;
    }
    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_title_get_coupon, R.id.tv_title_my_coupon, R.id.rl_coupon_title_bar_left})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_get_coupon:
                updateUIAndData(R.id.view_getcoupon_line, R.id.tv_title_get_coupon, GET_COUPON);
                break;
            case R.id.tv_title_my_coupon:
                updateUIAndData(R.id.view_mycoupon_line, R.id.tv_title_my_coupon, MY_COUPON);
                break;
            case R.id.rl_coupon_title_bar_left:
                finish();
                break;
        }
    }

    private void updateUIAndData(int lineId, int textId, int couponType) {
        // Tapping the tab that is already selected does nothing.
        if (currentCouponType == couponType) {
            return;
        }

        // On the first call no tab is highlighted yet, so there is nothing to reset.
        if (lineTag != null) {
            lineTag.setBackgroundResource(R.color.white);
            textTag.setTextColor(getResources().getColor(R.color.coupon_unselect));
        }
        textTag = null;
        lineTag = null;
        lineTag = findViewById(lineId);
        textTag = (TextView) findViewById(textId);
        lineTag.setBackgroundResource(R.color.coupon_select);
        textTag.setTextColor(getResources().getColor(R.color.coupon_select));

        // currentCouponType still holds the old type here, so this returns the previous fragment,
        // or null on the first call.
        Fragment mFragment = getCurrnetFragment();
        if (mFragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(mFragment);
            ft.commit();
        }

        // The type is updated before the second lookup so that it returns the new fragment,
        // creating and adding it if needed. Example: going from MY_COUPON (1) to GET_COUPON (0)
        // hides the fragment tagged "1", sets 0, adds the fragment tagged "0" if it is new, then
        // shows it.
        currentCouponType = couponType;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.show(getCurrnetFragment());
        ft.commit();
    }

    private Fragment getCurrnetFragment() {
        Fragment fragment = null;
        // The switch has no default, so an unknown type also yields null.
        if (currentCouponType != -1) {
            switch (currentCouponType) {
                case MY_COUPON:
                    fragment = getMyCouponFragment();
                    break;
                case GET_COUPON:
                    fragment = getCouponFragment();
                    break;

            }
        }
        return fragment;
    }

    private Fragment getCouponFragment() {
        // The fragment is created at most once per activity instance; one restored in initViews is
        // reused.
        if (GetCouponFragment == null) {
            GetCouponFragment = SMWebViewFragment.newInstance(Api.H5_GET_COUPON, ResourceUtil.getString(R.string.get_coupon));
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fl_coupon_container, GetCouponFragment, String.valueOf(GET_COUPON));
            ft.commit();
        }
        return GetCouponFragment;
    }

    private Fragment getMyCouponFragment() {
        if (MyCouponFragment == null) {
            MyCouponFragment = SMWebViewFragment.newInstance(Api.H5_MY_COUPON, ResourceUtil.getString(R.string.my_coupon));
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fl_coupon_container, MyCouponFragment, String.valueOf(MY_COUPON));
            ft.commit();
        }
        return MyCouponFragment;
    }
}
