/*
 * Verifies the current account's phone with a code before letting the user bind a new one.
 * initView sends a logged-out user to ActivityUtil.go2LRDActivity. Otherwise it fills the prompt
 * with the stored mobile, points the GetValidate view at that number, and lets the next button
 * work only while the code field is non-empty. Tapping next sends the mobile and code to
 * UserPresenter.checkCode, and renderCheckCodeSuccess then opens SetNewPhoneFragment for a result.
 * The title is reset on resume and on return from that fragment, and the GetValidate view is
 * unregistered when moving on and when the view is destroyed.
 */
package com.beltatro.android_m.vp.setting.accountsafe;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.PersonalUploadPicEntity;
import com.beltatro.android_m.entity.SaveUserInfoEntity;
import com.beltatro.android_m.entity.SignDateEntity;
import com.beltatro.android_m.entity.User;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.KeyBoardUtils;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.utils.TimeUtils;
import com.beltatro.android_m.vp.user.DaggerUserComponent;
import com.beltatro.android_m.vp.user.UserContract;
import com.beltatro.android_m.vp.user.UserModule;
import com.beltatro.android_m.vp.user.UserPresenter;
import com.beltatro.android_m.widget.validateviw.GetValidate;

import java.util.List;

public class SafetyCheckOutFragment extends AppBaseFragment<UserPresenter>
        implements UserContract.View {
    @BindView(R.id.tv_set_phone) TextView mSetPhone;
    @BindView(R.id.et_safety_validate_code) GetValidate mValidate;
    @BindView(R.id.btn_safety_next) Button mNext;
    /**
     * Holds the same value as in AccountSafeFragment, but it is a separate request code. Here it
     * marks the return from SetNewPhoneFragment.
     */
    private static final int JUST_MODIFY_TITLE_FLAG=1;
    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Builds a UserComponent with this fragment as the UserModule view and injects mPresenter.
        // Presenter results then arrive through the render methods below.
        DaggerUserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        mNext.setOnClickListener(this);
        // When no one is logged in, all the setup in the else branch is skipped, including the
        // text watcher on the code field.
        if (!AccountUtils.isLogin()){
            ActivityUtil.go2LRDActivity(getActivity(), 0);
        }else {
            // With an empty mobile, neither the prompt text nor the validate view's phone listener
            // is set. The text watcher below is still added.
            if (!TextUtils.isEmpty(AccountUtils.getUser().mobile)){
                mSetPhone.setText(ResourceUtil.getString(R.string.please_input_receive_xx_phone_code, AccountUtils.getUser().mobile));
                mValidate.setPhoneListener(getActivity(), AccountUtils.getUser().mobile, 1, "");
            }
            mValidate.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any non-empty input turns the button red and clickable. Clearing the field
                    // greys it and makes it unclickable.
                    if (!TextUtils.isEmpty(s.toString())) {
                        mNext.setClickable(true);
                        mNext.setBackgroundResource(R.drawable.shape_rectangle_red);
                    } else {
                        mNext.setClickable(false);
                        mNext.setBackgroundResource(R.drawable.shape_rectangle_b5b5b7_corner);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_safetycheckout;
    }

    public SafetyCheckOutFragment() {

    }

    public static SafetyCheckOutFragment newInstance() {
        final SafetyCheckOutFragment fragment = new SafetyCheckOutFragment();
        return fragment;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_safety_next:
                hideSoftInput();
                // An empty code shows a message instead of calling the presenter. The mobile sent
                // is read again from AccountUtils at click time.
                if (TextUtils.isEmpty(mValidate.getValidateString())){
                    showMessage(ResourceUtil.getString(R.string.phone_code_empty));
                }else {
                    mPresenter.checkCode(AccountUtils.getUser().mobile,mValidate.getValidateString());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard opens on every resume, including on return from SetNewPhoneFragment, and
        // onPause hides it again.
        KeyBoardUtils.openKeybord(mValidate.getEditText(),getActivity());
        setHeaderTitle(R.string.safety_checkout);
    }

    @Override
    public void onPause() {
        hideSoftInput();
        super.onPause();
    }

    @Override
    public void renderUserInfo(UserEntity userEntity) {

    }

    @Override
    public void renderSignDate(List<SignDateEntity> entity) {

    }

    @Override
    public void renderSignDateFaile() {

    }

    @Override
    public void renderSignSuccess() {

    }

    @Override
    public void renderCheckCodeSuccess() {
        // The validate view is unregistered before moving on, and it is unregistered again in
        // onDestroyView.
        mValidate.unRegister();
         // The current mobile is handed over as the old number that SetNewPhoneFragment sends with
         // its replacement request.
         startForResult(SetNewPhoneFragment.newInstance(AccountUtils.getUser().mobile), JUST_MODIFY_TITLE_FLAG);
    }

    @Override
    public void renderReplaceMobileSuccess() {

    }

    @Override
    public void renderUpdateSuccess(SaveUserInfoEntity s) {

    }

    @Override
    public void renderUserPicUrl(PersonalUploadPicEntity s) {

    }

    @Override
    public void renderList(List<User> list, boolean isRefresh) {

    }

    @Override
    public void refreshWrong() {

    }

    @Override
    public void loadWrong() {

    }
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode==JUST_MODIFY_TITLE_FLAG){
             setHeaderTitle(R.string.safety_checkout);
        }
    }
    @Override
    public void onDestroyView() {
        // Only a getTime() value below 120 is stored, under the key "SafetyCheck" in the shared
        // TimeUtils.send_time map. It is stored there so it outlives this view; other values are
        // not written.
        if (mValidate.getTime()<120){
            TimeUtils.send_time.put("SafetyCheck",mValidate.getTime());
        }
        mValidate.unRegister();
        super.onDestroyView();
    }
}
