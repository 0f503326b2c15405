/*
 * Lets the user edit an address in a text field filled from the "address" intent extra. The
 * header's right-hand "保存" button posts the edited text on the default EventBus inside a
 * NickNameEvent and then closes the activity. Tapping the clear image empties the field.
 */
package com.beltatro.android_m.vp.setting.address;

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

public class AddressActivity extends TitleBaseActivity {
    @BindView(R.id.address_edit)
    EditText address_edit;
    @BindView(R.id.address_img)
    ImageView address_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setHeaderTitle("家庭住址");
        // The header's right-hand text becomes the save action wired just below, replacing any
        // default right-side content.
        mTitleHeaderBar.setCustomizedRightString("保存");
        mTitleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read and posted before finish(), so subscribers get the value while
                // this activity still exists; an empty field posts an empty string, not null.
                EventBus.getDefault().post(new NickNameEvent(address_edit.getText().toString()));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The field starts with whatever text the caller passed under the "address" key.
        String address=getIntent().getStringExtra("address");
        address_edit.setText(address);

    }

    @OnClick({R.id.address_img})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.address_img:
                // Clearing only empties the field; nothing is posted until the save button is
                // pressed.
                address_edit.setText("");
                break;

        }

    }
}
