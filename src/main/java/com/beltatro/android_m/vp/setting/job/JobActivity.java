/*
 * Edits a job string. initData copies the "job" intent extra into the EditText, and the image next
 * to it empties the field. Tapping the title bar's right-hand label posts the edited text on the
 * default EventBus as a NickNameEvent and finishes the activity. The layout comes from
 * getLayoutId, and the fields are filled before use by the ButterKnife annotations.
 */
package com.beltatro.android_m.vp.setting.job;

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

public class JobActivity extends TitleBaseActivity {

    @BindView(R.id.job_edit)
    EditText job_edit;

    @BindView(R.id.job_img)
    ImageView job_img;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setHeaderTitle("职业");
        mTitleHeaderBar.setCustomizedRightString("保存");
        mTitleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post happens before finish, so subscribers receive the text even as the
                // activity is closing. The event type is the same one the other edit screens here
                // post.
                EventBus.getDefault().post(new NickNameEvent(job_edit.getText().toString()));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // This is null if the intent carried no "job" extra.
        String job=getIntent().getStringExtra("job");
        job_edit.setText(job);
    }

    @OnClick(R.id.job_img)
    public void onClick(View view) {
        // Only job_img is handled; clicks from any other id are ignored.
        switch (view.getId()) {
            case R.id.job_img:
                job_edit.setText("");
                break;
        }
    }
}
