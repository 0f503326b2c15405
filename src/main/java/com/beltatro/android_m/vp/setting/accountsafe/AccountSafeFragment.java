/*
 * Shows the logged-in user's mobile number on the account safety screen. Tapping the update-phone
 * row opens SafetyCheckOutFragment for a result, and the header title is set back when that flow
 * returns.
 */
package com.beltatro.android_m.vp.setting.accountsafe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.utils.AccountUtils;

public class AccountSafeFragment extends AppBaseFragment {
    @BindView(R.id.tv_user_phone)TextView mPhone;
    /**
     * Request code passed to startForResult. onFragmentResult matches on it and only resets the
     * title; it reads no result data.
     */
    private static final int JUST_MODIFY_TITLE_FLAG=1;
    public AccountSafeFragment() {

    }

    public static AccountSafeFragment newInstance() {
        final Bundle args = new Bundle();
        final AccountSafeFragment fragment = new AccountSafeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // getUser() is read once for the check and again for the text. A null or empty mobile
        // takes the else branch, which sets the text to an empty string.
        if (!TextUtils.isEmpty(AccountUtils.getUser().mobile)) {
            mPhone.setText(AccountUtils.getUser().mobile);
        }else{
            mPhone.setText("");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accountsafe;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume because the fragments opened from here put their own titles into the
        // same header through setHeaderTitle.
        setHeaderTitle(R.string.account_safe);
    }

    @OnClick({R.id.rl_update_phone})
    @Override
    public void onClick(View v) {
        super.onClick(v);
       // Only rl_update_phone is handled here. Any other id gets only the base class click
       // handling done just above.
       switch (v.getId()){
           case R.id.rl_update_phone:
               startForResult(SafetyCheckOutFragment.newInstance(),JUST_MODIFY_TITLE_FLAG);
               break;
       }
    }

    /**
     * 从换绑界面退出之后 需要返回修改为原来的标题
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode==JUST_MODIFY_TITLE_FLAG){
                 setHeaderTitle(R.string.account_safe);
        }
    }
}
