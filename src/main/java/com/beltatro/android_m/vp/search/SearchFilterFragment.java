/*
 * Shows the search filter panel as a fragment with a transparent root background and horizontal
 * enter and exit animations. It injects nothing and loads no data, and newInstance attaches no
 * arguments.
 */
package com.beltatro.android_m.vp.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 搜索筛选Fragment
 */
public class SearchFilterFragment extends AppBaseFragment {

    public static SearchFilterFragment newInstance() {
        SearchFilterFragment fragment = new SearchFilterFragment();
        return fragment;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // The transparent background lets whatever sits beneath the panel show through the areas
        // its layout does not cover.
        mRootView.setBackgroundResource(R.color.transparent);// 设置透明背景
    }

    @Override
    protected void initData() {

    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_filter;
    }

    /**
     * Overriding the animator gives this fragment horizontal transitions regardless of the default
     * animator.
     */
    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        // 设置横向动画
        return new DefaultHorizontalAnimator();
    }
}
