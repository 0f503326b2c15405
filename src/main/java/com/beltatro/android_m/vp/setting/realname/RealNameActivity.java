/*
 * Edits a real-name string. initData loads the "realname" intent extra into the EditText, and the
 * image clears it. The title bar's right-hand label posts the current text as a NickNameEvent on
 * the default EventBus and finishes the activity, so a subscriber to that event receives the
 * value. View fields are filled from R.id.realname_edit and R.id.realname_img by
 * RealNameActivity_ViewBinding.
 */
package com.beltatro.android_m.vp.setting.realname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.event.NickNameEvent;

import org.greenrobot.eventbus.EventBus;

public class RealNameActivity extends TitleBaseActivity {

    @BindView(R.id.realname_edit)
    EditText realname_edit;

    @BindView(R.id.realname_img)
    ImageView realname_img;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setHeaderTitle("姓氏");
        mTitleHeaderBar.setCustomizedRightString("保存");
        mTitleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This posts the same event type as the nickname screen, and an emptied field goes
                // out as an empty string.
                EventBus.getDefault().post(new NickNameEvent(realname_edit.getText().toString()));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // This is null if the "realname" extra was not supplied.
        String realname=getIntent().getStringExtra("realname");
        realname_edit.setText(realname);
    }

    @OnClick(R.id.realname_img)
    public void onClick(View view) {
        // Only the clear image id is acted on; any other id passes through without effect.
        switch (view.getId()) {
            case R.id.realname_img:
                realname_edit.setText("");
                break;
        }
    }
}
