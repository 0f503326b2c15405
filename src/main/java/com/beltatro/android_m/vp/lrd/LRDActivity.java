/*
 * Single host for login, register and password recovery. The "LRDType" extra picks the root
 * fragment and title, and the "from" extra is passed to login and controls back navigation. A user
 * who is already logged in is sent straight to MainActivity and this activity is closed.
 */
package com.beltatro.android_m.vp.lrd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.android_m.vp.splash.SplashActivity;

public class LRDActivity extends TitleBaseActivity {

    //login model type
    public static final int LRD_LOGIN = 0;
    public static final int LRD_REGISTER = 1;
    public static final int LRD_FORGE_PWD = 2;

    //login from type
    public static final String LRD_NORMAL = "0";
    public static final String LRD_SET_NEW_PHONE = "1";


    /**
     * Read from the "LRDType" extra; -1 when absent, which selects the login branch.
     */
    private int LRDType;
    /**
     * Origin marker from the "from" extra; LRD_SET_NEW_PHONE changes back-key handling.
     */
    private String from;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        LRDType = intent.getIntExtra("LRDType", -1);
        from = intent.getStringExtra("from");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // An existing login skips every form.
        if (AccountUtils.isLogin()) {
            ActivityUtil.startToActivity(this, MainActivity.class);
            ActivityUtil.finishActivity(LRDActivity.class);
        } else {
            if (LRDType == LRD_REGISTER) {
                setHeaderTitle("注册");
                loadRootFragment(RegisterFragment.newInstance());
            } else if (LRDType == LRD_FORGE_PWD) {
                setHeaderTitle("安全校验");
                loadRootFragment(ForgetPwdFragment.newInstance());
            } else {
                setHeaderTitle(R.string.login_title_name);
                // LoginFragment itself also checks from: "0" opens the main screen after login and
                // "1" returns to splash on close.
                loadRootFragment(LoginFragment.newInstance(from));
            }
            initTitle();
        }
    }

    private void initTitle() {
        hideTitleBar();
        getTitleHeaderBar().enableShowDivider(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarStyle() {
        return TITLE_STYLE_LIGHT;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the user backs out of the set-new-phone flow, splash is started again with the
            // same marker; super.onKeyDown still runs afterwards.
            if (!TextUtils.isEmpty(from) && from.equals(LRD_SET_NEW_PHONE)) {
                Intent intent = new Intent(LRDActivity.this, SplashActivity.class);
                intent.putExtra("from", LRD_SET_NEW_PHONE);
                startActivity(intent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
