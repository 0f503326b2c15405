/*
 * Edits a nickname string. initData shows the value from the "nickname" intent extra, and the
 * clear image resets the EditText to an empty string. The right-hand title bar action posts the
 * current text as a NickNameEvent on the default EventBus, then finishes the activity. Views come
 * from NickNameActivity_ViewBinding, which must have run before initData or the click handlers
 * touch nickname_edit.
 */
package com.beltatro.android_m.vp.setting.nickname;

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

public class NickNameActivity extends TitleBaseActivity {

    @BindView(R.id.nickname_edit)
    EditText nickname_edit;

    @BindView(R.id.nickname_img)
    ImageView nickname_img;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nick_name;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setHeaderTitle("昵称");
        mTitleHeaderBar.setCustomizedRightString("保存");
        mTitleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is taken unvalidated, so an empty or whitespace-only nickname is posted
                // as is.
                EventBus.getDefault().post(new NickNameEvent(nickname_edit.getText().toString()));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // This is null when the caller did not put a "nickname" extra on the intent.
        String nickname=getIntent().getStringExtra("nickname");
        nickname_edit.setText(nickname);
    }

    @OnClick(R.id.nickname_img)
    public void onClick(View view) {
        // Only one id is handled, and a click from any other view leaves the field unchanged.
        switch (view.getId()) {
            case R.id.nickname_img:
                nickname_edit.setText("");
                break;
        }
    }
}
