/*
 * Password-recovery screen that binds a phone field and a validate-code view through ButterKnife
 * and inflates fragment_forgetpwd. Clicks on the next button reach onClick through the generated
 * binding after the base class's onClick runs.
 */
package com.beltatro.android_m.vp.lrd;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.widget.validateviw.GetValidate;

public class ForgetPwdFragment extends AppBaseFragment {
    /**
     * These fields are filled by ForgetPwdFragment_ViewBinding, so they must not be private.
     */
    @BindView(R.id.et_findpwd_phone)
    EditText mPhone;
    @BindView(R.id.et_findpwd_validate_code)
    GetValidate mValidate;


    public static ForgetPwdFragment newInstance() {
        ForgetPwdFragment fragment = new ForgetPwdFragment();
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
        return R.layout.fragment_forgetpwd;
    }


    @OnClick({R.id.tv_findpwd_next})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_findpwd_next:
                break;
        }
    }
}
