/*
 * Hosts the private message screens. It reads an optional msg extra from the launching intent and
 * creates PrivateMsgFragment in initIntentParams, then loads that fragment as the root in
 * initViews. initViews relies on initIntentParams having run first; otherwise privateMsgFragment
 * is still null.
 */
package com.beltatro.android_m.vp.msg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.baoyz.pg.PG;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.WrapMsgCountEntity;

public class PrivateMsgActivity extends TitleBaseActivity {

    @BindView(R.id.fl_msg)
    FrameLayout mContainer;


    private PrivateMsgFragment privateMsgFragment;
    private PrivateMsgMainFragment privateMsgMainFragment;
    private PopupWindow popupWindow;

    /**
     * No injection is done at activity level.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_privatemsg;
    }


    @Override
    protected void initIntentParams(Intent intent) {

        Parcelable msg = intent.getParcelableExtra("msg");

        // The extra is converted only when it is a WrapMsgCountEntity; a missing extra or one of
        // another type is ignored.
        if(msg!=null&&msg instanceof WrapMsgCountEntity){
            PG.convertParcelable((WrapMsgCountEntity) msg);
        }

        privateMsgFragment = PrivateMsgFragment.newInstance();
    }



    @Override
    protected void initViews(Bundle savedInstanceState) {
        loadRootFragment(privateMsgFragment);
    }


    @Override
    protected void initData() {

    }


    @Override
    protected int getTitleBarStyle() {
        return TITLE_STYLE_LIGHT_HALF;
    }
}
