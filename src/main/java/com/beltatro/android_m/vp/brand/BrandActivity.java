/*
 * Hosts a brand page. It reads an open type and a brand string from the launching Intent, then
 * loads a BrandFragment as the root fragment with that string. It watches fragment visibility so
 * it can hand the nested search result list's scrollable view to that fragment. A SearchPresenter
 * is injected through the search component with this activity as its view, and the FilterView
 * render methods here do nothing.
 */
package com.beltatro.android_m.vp.brand;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.BrandInfoEntity;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SearchRecordEntity;
import com.beltatro.android_m.vp.search.DaggerSearchComponent;
import com.beltatro.android_m.vp.search.SearchContract;
import com.beltatro.android_m.vp.search.SearchModule;
import com.beltatro.android_m.vp.search.SearchPresenter;
import com.beltatro.android_m.vp.search.SearchResultFragment;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.helper.FragmentLifecycleCallbacks;

/**
 * 品牌
 */
public class BrandActivity extends TitleBaseActivity<SearchPresenter>
        implements SearchContract.FilterView {

    /**
     * Open type used when the Intent carries no OPEN_TYPE extra.
     */
    public static final int BRANDLIST = 1;

    public static final String OPEN_TYPE = "open_type";

    /**
     * Intent extra key for the brand string, which becomes the "brandSid" argument of the root
     * BrandFragment.
     */
    public static final String BRAND_INFO = "brand_info";

    int mOpenType;


    private SearchResultFragment searchFragment;
    private BrandFragment brandFragment;
    private String brandInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the search component with a SearchModule bound to this activity as the view, then
        // injects the presenter field.
        DaggerSearchComponent
                .builder()
                .searchModule(new SearchModule(this))
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        // A missing OPEN_TYPE falls back to BRANDLIST, and a missing BRAND_INFO leaves brandInfo
        // null, which initViews then passes on to the fragment.
        mOpenType = intent.getIntExtra(OPEN_TYPE, BRANDLIST);
        brandInfo = intent.getStringExtra(BRAND_INFO);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Fragments are captured as they become visible: BrandFragment is stored first, so that
        // when the SearchResultFragment it loads inside itself shows up, its scrollable view can
        // be handed to the stored fragment.
        registerFragmentLifecycleCallbacks(new FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentSupportVisible(SupportFragment fragment) {
                super.onFragmentSupportVisible(fragment);
                if (fragment instanceof SearchResultFragment) {
                    searchFragment = (SearchResultFragment) fragment;
                    searchFragment.setRefresh(false);
                    // Needs brandFragment to have been captured by an earlier visibility callback
                    // for the BrandFragment; the result fragment lives inside it, so it becomes
                    // visible after it.
                    brandFragment.bindSearchView(searchFragment.getScrollableView());
                } else if (fragment instanceof BrandFragment) {
                    brandFragment = (BrandFragment) fragment;
                }
            }

            @Override
            public void onFragmentCreated(SupportFragment fragment, Bundle savedInstanceState) {
                super.onFragmentCreated(fragment, savedInstanceState);
            }
        });
        switch (mOpenType) {
            case BRANDLIST:
                break;
        }
        if (!TextUtils.isEmpty(brandInfo)) {
        }
        // brandInfo must already be read by initIntentParams here, because the root fragment takes
        // it as its brand sid.
        loadRootFragment(BrandFragment.newInstance(brandInfo));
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
        // Fragment transitions in this activity use a horizontal animation.
        return new DefaultHorizontalAnimator();
    }

    @Override
    public void renderFilter(List<SaleAttributeNameVo> result) {

    }

    @Override
    public void renderFocus(boolean isFocus) {

    }

    @Override
    public void renderBrand(BrandInfoEntity result) {

    }

    @Override
    public void renderHotTag(List<SearchRecordEntity> result) {

    }
}
