/*
 * Second step of changing the account phone: the user enters a new number and the code for it, and
 * the replacement is submitted together with the old number given to newInstance. Typing in the
 * number field points the GetValidate view at the current text, and the code field's watcher
 * enables the next button. On renderReplaceMobileSuccess the form is swapped for a success panel,
 * stored user info is cleared, the new number is saved to shared preferences and back navigation
 * is blocked. The confirm button then finishes MainActivity and SettingActivity and starts
 * ActivityUtil.go2LRDActivity. bingSuccess decides which title onResume shows.
 */
package com.beltatro.android_m.vp.setting.accountsafe;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.android_m.vp.setting.SettingActivity;
import com.beltatro.android_m.vp.user.DaggerUserComponent;
import com.beltatro.android_m.vp.user.UserContract;
import com.beltatro.android_m.vp.user.UserModule;
import com.beltatro.android_m.vp.user.UserPresenter;
import com.beltatro.android_m.widget.validateviw.GetValidate;
import com.beltatro.commonlibrary.utils.SharedPreferencesUtil;

import java.util.List;

public class SetNewPhoneFragment extends AppBaseFragment<UserPresenter>
        implements UserContract.View {
    @BindView(R.id.ll_setnewphone_layout) LinearLayout mSetNewPhoneLayout;
    @BindView(R.id.et_newphone) EditText mNewPhone;
    @BindView(R.id.et_setphone_validate_code) GetValidate mGetValidate;
    @BindView(R.id.btn_setphone_next) Button mNext;
    @BindView(R.id.set_phone_success_layout) LinearLayout mSuccessLayout;
    @BindView(R.id.tv_set_newphone) TextView mShowNewPhone;
    @BindView(R.id.btn_setphone_confirm) Button mConfirm;
    /**
     * The number being replaced. It is read from the "oldMobile" argument in initData and sent as
     * the second argument of replaceMobile.
     */
    private String oldMobile;
    /**
     * Set once the replacement succeeds. onResume reads it to choose the success title over the
     * bind title.
     */
    private boolean bingSuccess;

    public static SetNewPhoneFragment newInstance(String oldMobile) {
        final SetNewPhoneFragment fragment = new SetNewPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("oldMobile", oldMobile);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerUserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // Confirm reaches onClick through this listener, while next is wired by the view binding.
        // Both cases in the switch are therefore reachable.
        mConfirm.setOnClickListener(this);
        // Unregistered before any phone listener is attached, so the validate view starts with no
        // number.
        mGetValidate.unRegister();
        mNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called on every keystroke with the full current text. For example, typing three
                // digits calls it three times, the last time with the three-digit string. No
                // length or format check is made here.
                mGetValidate.setPhoneListener(getActivity(), s.toString(), 1, "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mGetValidate.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mNext.setClickable(true);
                    mNext.setBackgroundResource(R.drawable.shape_rectangle_red);
                } else {
                    mNext.setBackgroundResource(R.drawable.shape_rectangle_b5b5b7_corner);
                    mNext.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        showSoftInput(mNewPhone);
    }

    @Override
    protected void initData() {
        // newInstance is the only place shown that puts the "oldMobile" argument.
        oldMobile = getArguments().getString("oldMobile");
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_newphone;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (bingSuccess) {
            setHeaderTitle(R.string.bind_new_phone_success);
        } else {
            setHeaderTitle(R.string.bind_new_phone);
        }
    }

    @Override
    public void onDestroyView() {
        mGetValidate.unRegister();
        super.onDestroyView();
    }

    @OnClick({R.id.btn_setphone_next})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The keyboard is hidden for both buttons, before the switch.
        hideSoftInput();
        switch (v.getId()) {
            case R.id.btn_setphone_next:
                if (TextUtils.isEmpty(mGetValidate.getValidateString())) {
                    showMessage(ResourceUtil.getString(R.string.phone_code_empty));
                } else {
                    // The arguments are, in order, the trimmed new number, the old number and the
                    // code.
                    mPresenter.replaceMobile(mNewPhone.getText().toString().trim(), oldMobile, mGetValidate.getValidateString());
                }
                break;
            case R.id.btn_setphone_confirm:
                // Finishes MainActivity, starts go2LRDActivity with "0", then finishes
                // SettingActivity, the activity this fragment casts its host to.
                ActivityUtil.finishActivity(MainActivity.class);
                ActivityUtil.go2LRDActivity(getActivity(), 0, "0");
                ActivityUtil.finishActivity(SettingActivity.class);
                break;
        }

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

    }

    @Override
    public void renderReplaceMobileSuccess() {
        // Order matters for the title: bingSuccess must be true before onResume runs so that the
        // success title is chosen.
        mGetValidate.unRegister();
        bingSuccess = true;
        mSetNewPhoneLayout.setVisibility(View.GONE);
        onResume();
        // Clears stored user info. The trimmed new number is then taken from the input field and
        // written under the "user_login_phone" key in shared preferences.
        AccountUtils.clearUserInfo();
        mShowNewPhone.setText(ResourceUtil.getString(R.string.new_phone, mNewPhone.getText().toString().trim()));
        SharedPreferencesUtil.saveStringData(getActivity(), "user_login_phone", mNewPhone.getText().toString().trim());
        // Once the panel is shown, the activity hides its title back button and blocks the back
        // key, leaving confirm as the way out.
        mSuccessLayout.setVisibility(View.VISIBLE);
        ((SettingActivity) getActivity()).hideTitleBack();
        ((SettingActivity) getActivity()).isForbidKeyCodeBack(true);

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
}
