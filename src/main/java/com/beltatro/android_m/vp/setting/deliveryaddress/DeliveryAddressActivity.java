/*
 * Activity that shows the delivery-address screen by loading DeliveryAddressFragment as its root
 * fragment, with a light-half title bar and horizontal slide animations between fragments; it
 * injects nothing and reads no intent extras itself.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import android.content.Intent;
import android.os.Bundle;

import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 收货地址：承载 {@link DeliveryAddressFragment}，它从本页的 Intent 读取
 * "IntentAddress"、"selectAddress"、"noAddress"，选择结果以 100 返回。
 */
public class DeliveryAddressActivity extends TitleBaseActivity {

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Loads the root fragment only on a fresh start; after recreation the fragment manager
        // restores the existing one, and loading again would stack a second copy.
        if (savedInstanceState == null) {
            loadRootFragment(DeliveryAddressFragment.newInstance());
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
        return new DefaultHorizontalAnimator();
    }
}
