/*
 * Hosts TalentFragment as its root fragment with no layout of its own and no injection. The title
 * bar is hidden twice: through hideTitleBar in initViews and by setting the header bar to GONE in
 * initData, so it stays out of view.
 */
package com.beltatro.android_m.vp.main.talent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.vp.main.talent.fragment.TalentFragment;

/**
 * 达人Activity
 */
public class TalentActivity extends TitleBaseActivity {

    @Override
    protected void initIntentParams(Intent intent) {


    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        loadRootFragment(TalentFragment.newInstance());
        hideTitleBar();
    }

    @Override
    protected void initData() {
        getTitleHeaderBar().setVisibility(View.GONE);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }


    @Override
    protected int getTitleBarStyle() {
        // Style code 5 is returned unchanged, although the bar itself is hidden.
        return 5;
    }





}
