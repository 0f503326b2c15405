/*
 * Fragment that supplies R.layout.fragment_exit and swallows the back key, so back never leaves
 * it. Its component setup, view and data hooks are all empty.
 */
package com.beltatro.android_m.vp.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;

public class GlobalDialogFragment extends AppBaseFragment{

    /**
     * Creates the fragment with no arguments bundle, because nothing in it reads arguments.
     */
    public static GlobalDialogFragment newInstance() {
        GlobalDialogFragment fragment = new GlobalDialogFragment();
        return fragment;
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exit;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {

    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    protected void initData() {

    }


    /**
     * 拦截返回键，不交给Activity处理
     * @return
     */
    @Override
    public boolean onBackPressedSupport() {

        // The fixed true applies to every back press, so this fragment can only be closed by code.
        return true;
    }
}
