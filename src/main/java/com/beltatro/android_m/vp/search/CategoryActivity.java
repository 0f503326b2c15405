/*
 * Hosts a category screen: initIntentParams stores the "url" string extra, and initViews hides the
 * title header and loads a CategoryFragment built from that url as the root fragment.
 */
package com.beltatro.android_m.vp.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.vp.main.home.CategoryFragment;

public class CategoryActivity extends TitleBaseActivity {
    private String url;

    @Override
    protected int getTitleBarStyle() {
        return TITLE_STYLE_LIGHT_HALF;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        url = intent.getStringExtra("url");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getTitleHeaderBar().setVisibility(View.GONE);
        // A missing "url" extra leaves the activity with no root fragment, so the screen shows
        // nothing. An empty string is not null, so it still gets passed on.
        if (url != null)
            loadRootFragment(CategoryFragment.newInstance(url));
    }

    @Override
    protected void initData() {
        hideTitleBar();
    }

}
