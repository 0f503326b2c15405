/*
 * Hosts the publishing flow and picks its root fragment from the "type" intent extra. TALENT_ and
 * TALENT_ADD_PIC both open the picture-selection fragment with that type, while TALENT_EDIT_LABEL
 * opens the label fragment with the parcelable entity. A missing extra (-1) or TALENT_EDIT loads
 * no fragment. Fragments call getTitleBarStyle(int) to hide the title bar with 0 or show it with
 * any other value.
 */
package com.beltatro.android_m.vp.main.talent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.PicAndLabelEntity;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.vp.main.talent.fragment.TalentAddLabelFragment;
import com.beltatro.android_m.vp.main.talent.fragment.TalentPicSelectedFragment;

/**
 * 发布达人
 */
public class PublishTalentActivity extends TitleBaseActivity {
    /**
     * Values of the "type" extra; the chosen value is also passed on to the fragment.
     */
    public static final int TALENT_ = 0;
    public static final int TALENT_EDIT = 1;
    public static final int TALENT_ADD_PIC = 2;
    public static final int TALENT_EDIT_LABEL = 3;

    /**
     * Read by getTitleBarStyle: 0 hides the title bar, anything else shows it. It starts at 1, so
     * the bar is shown by default.
     */
    private int mTitleColor = 1;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    private int mType = TALENT_;
    private PicAndLabelEntity entity;

    @Override
    protected void initIntentParams(Intent intent) {
        mType = intent.getIntExtra("type", -1);
        // The entity is used only by TALENT_EDIT_LABEL and may be null for the other types.
        entity = intent.getParcelableExtra(ActivityUtil.PARCELABLE);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        switch (mType) {
            case TALENT_:
                loadRootFragment(TalentPicSelectedFragment.newInstance(mType));
                break;
            case TALENT_ADD_PIC:
                loadRootFragment(TalentPicSelectedFragment.newInstance(mType));
                break;
            case TALENT_EDIT_LABEL:
                loadRootFragment(TalentAddLabelFragment.newInstance(entity, mType));//编辑TUC
                break;
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Stores the requested style, then applies it at once through the override below.
     */
    public void getTitleBarStyle(int type) {
        mTitleColor = type;
        getTitleBarStyle();
    }

    @Override
    protected int getTitleBarStyle() {
        if (mTitleColor == 0) {
            getTitleHeaderBar().setVisibility(View.GONE);
        } else {
            getTitleHeaderBar().setVisibility(View.VISIBLE);
        }
        // The visibility change is a side effect; the returned style is 6 whatever mTitleColor
        // holds.
        return 6;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);

    }
}
