/*
 * Host activity for the settings screens. It picks which root fragment to load from the
 * "open_type" int extra. initIntentParams stores that extra in mOpenType, and initViews switches
 * on it, so the intent must be read before the views are set up. The activity also exposes
 * hideTitleBack and isForbidKeyCodeBack so hosted fragments can hide the title bar's left arrow
 * and block the hardware back key. Fragment transitions use a horizontal animator.
 */
package com.beltatro.android_m.vp.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.vp.setting.accountsafe.SafetyCheckOutFragment;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 设置界面Activity
 * <p>
 * open_type
 * type:0 {@link SettingFragment},
 * type:1 {@link PersonalFragment},
 * type:2 {@link SafetyCheckOutFragment}
 */
public class SettingActivity extends TitleBaseActivity {


    /**
     * Assigned only when open_type is 1 and stays null otherwise.
     */
    PersonalFragment personalFragment;
    int mOpenType;
    /**
     * Defaults to false, so the back key behaves normally until a fragment calls
     * isForbidKeyCodeBack(true).
     */
    private boolean isForbidKeyCodeBack;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        // A missing extra falls back to 0, which loads SettingFragment.
        mOpenType = intent.getIntExtra("open_type", 0);


    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Any value other than 0, 1 or 2 falls through to default, which loads no root fragment.
        // Only case 0 sets the header title here.
        switch (mOpenType) {
            case 0:
                setHeaderTitle(R.string.setting);
                loadRootFragment(SettingFragment.newInstance());
                break;
            case 1:
                personalFragment = PersonalFragment.newInstance();
                loadRootFragment(personalFragment);
                break;
            case 2:
                // -- 跳转到账号验证页面
                loadRootFragment(SafetyCheckOutFragment.newInstance());
                break;
            default:
                break;
        }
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
        return new DefaultHorizontalAnimator();
    }

    /**
     * 隐藏头部标题的左侧返回箭头
     */
    public void hideTitleBack(){
        getTitleHeaderBar().getLeftImageView().setVisibility(View.GONE);
    }
    /**
     * 是否禁止点击物理返回键退出设置页面
     */
    public void isForbidKeyCodeBack(boolean b){
        this.isForbidKeyCodeBack = b;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When back is forbidden this returns true, which consumes the key event, so super is
            // skipped and the activity stays open.
            if(isForbidKeyCodeBack) return isForbidKeyCodeBack;
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
