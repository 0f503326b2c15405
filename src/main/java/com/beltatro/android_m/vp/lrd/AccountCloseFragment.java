/*
 * Shows the account-close layout; tapping its exit button only displays a message saying the
 * current account is being logged out. The setup and data hooks do nothing.
 */
package com.beltatro.android_m.vp.lrd;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;

public class AccountCloseFragment extends AppBaseFragment {
    public static AccountCloseFragment newInstance() {
        AccountCloseFragment fragment = new AccountCloseFragment();
        return fragment;
    }


    @Override
    protected void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void initView(View v,Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accountclose;
    }


    @OnClick({R.id.btn_exit})
    @Override
    public void onClick(View view) {
        // The base class sees the click first; the switch then handles the exit button.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_exit:
                showMessage("退出当前账号");
                break;
        }
    }

}
