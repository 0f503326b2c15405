/*
 * Lets the user edit one text value. initData fills the EditText from the "idcard" string extra,
 * and the image clears it. The title bar's right-hand button posts the current text on the default
 * EventBus as a NickNameEvent and then finishes the activity. The layout comes from getLayoutId,
 * and the two view fields are filled by IdCardActivity_ViewBinding.
 */
package com.beltatro.android_m.vp.setting.idcard;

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

public class IdCardActivity extends TitleBaseActivity {

    @BindView(R.id.idcard_edit)
    EditText idcard_edit;

    @BindView(R.id.idcard_img)
    ImageView idcard_img;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_id_card;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setHeaderTitle("身份证号");
        mTitleHeaderBar.setCustomizedRightString("保存");
        // The text is read when the button is tapped, not when the screen is built, so the posted
        // event carries whatever the field holds at that moment, including "" after a clear.
        mTitleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new NickNameEvent(idcard_edit.getText().toString()));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the caller sent no "idcard" extra.
        String idcard=getIntent().getStringExtra("idcard");
        idcard_edit.setText(idcard);
    }

    @OnClick(R.id.idcard_img)
    public void onClick(View view) {
        // Only the clear image is routed here; a click from any other view id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.idcard_img:
                idcard_edit.setText("");
                break;
        }
    }
}
