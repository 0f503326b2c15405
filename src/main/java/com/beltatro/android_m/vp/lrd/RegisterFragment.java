/*
 * Register screen fragment that only supplies R.layout.fragment_register; its component setup,
 * view and data hooks are empty, so it injects nothing and binds no views.
 */
package com.beltatro.android_m.vp.lrd;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;

public class RegisterFragment extends AppBaseFragment {


    /**
     * Builds the fragment without an arguments bundle, since it reads no parameters.
     */
    public static RegisterFragment newInstance() {
        RegisterFragment fragment = new RegisterFragment();

        return fragment;
    }

    //------------- init --------------

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }



    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }


}
