/*
 * Opens the search screen, choosing how to start SearchFragment from the intent extras read in
 * initIntentParams. A Mall parcel wins, then categorySid, then talent, then keyword. A fragment
 * with no arguments is used when none are present, and empty strings count as absent. The activity
 * registers with the default EventBus in initViews and unregisters in onDestroy. Push message
 * content is only logged, not acted on.
 */
package com.beltatro.android_m.vp.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.Mall;
import com.beltatro.android_m.event.TabSelectedEvent;
import com.beltatro.android_m.push.PushMessage;
import com.beltatro.android_m.push.UnionPushManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索扉页
 */

public class SearchActivity extends TitleBaseActivity {

    private Mall mall;
    private String categorySid;
    private String keyword;
    private String talent;

    @Override
    protected int getTitleBarStyle() {
        return TITLE_STYLE_HALF;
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
        mall = intent.getParcelableExtra("mall");
        categorySid = intent.getStringExtra("categorySid");
        keyword = intent.getStringExtra("keyword");
        // The push content only reaches the log, and only when it is non-empty.
        PushMessage pushMessage = UnionPushManager.getInstance().getPushMessage(intent);
        if (pushMessage != null) {
            String pushContentStr = pushMessage.getContent();
            if (!TextUtils.isEmpty(pushContentStr)) {
                Log.i(TAG, pushContentStr);
            }
        }
        talent = intent.getStringExtra("talent");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        getTitleHeaderBar().setVisibility(View.GONE);
        // Example: with categorySid "12" and keyword "shoes" both set, the fragment starts with
        // ("categorySid", "12") and the keyword is ignored.
        if (mall != null)
            loadRootFragment(SearchFragment.newInstance(mall));
        else if (!TextUtils.isEmpty(categorySid))
            loadRootFragment(SearchFragment.newInstance("categorySid", categorySid));
        else if (!TextUtils.isEmpty(talent)) {
            loadRootFragment(SearchFragment.newInstance("talent", talent));
        } else if (!TextUtils.isEmpty(keyword)) {
            loadRootFragment(SearchFragment.newInstance("keyword", keyword));
        } else
            loadRootFragment(SearchFragment.newInstance());
        setTrackScreen(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initViews, so the bus stops holding the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }

    @Subscribe
    public void onEvent(TabSelectedEvent event) {
    }

    @Override
    public void onBackPressedSupport() {
        // When the screen was opened for a category, back finishes the activity directly, and the
        // super handler still runs afterwards.
        if(!TextUtils.isEmpty(categorySid)){
            finish();
        }
        super.onBackPressedSupport();
    }
}
