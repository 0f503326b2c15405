/*
 * Screen that hosts one sample fragment under a titled bar, built from hooks the title base
 * activity calls: it takes the shared handler from the dependency component, sets a fixed header
 * title, loads a SampleFragment created with argument 1 as the root fragment, and asks for the
 * light half title style.
 */
package com.beltatro.android_m;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.vp.user.SampleFragment;

public class SampleFragmentActivity extends TitleBaseActivity {
    private Handler handler;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        handler = appComponent.getHandler();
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
        setHeaderTitle("测试Fragment");
        loadRootFragment(SampleFragment.newInstance(1));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void retry() {
        // Retry only reveals the content view again; nothing is reloaded here.
        showActContent();
    }

    @Override
    protected int getTitleBarStyle() {
        return TITLE_STYLE_LIGHT_HALF;
    }
}
