/*
 * Screen that shows a NineView fed by a NineViewAdapter over an initially empty list, and reports
 * each picture, delete and add click as a message with its position. It asks for no injected
 * objects and reads nothing from its Intent or saved state; only initData does any work.
 */
package com.beltatro.android_m.vp.main.talent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.NineViewAdapter;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.PicAndLabelEntity;
import com.beltatro.android_m.widget.NineView;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends TitleBaseActivity {
    @BindView(R.id.nv_test)
    NineView mNineView;

    List<PicAndLabelEntity> data;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // data starts empty and nothing in this activity adds to it; the adapter is given this
        // same list reference.
        data = new ArrayList<>();
            NineViewAdapter adapter = new NineViewAdapter(this, data, true, true);
            mNineView.setAdapter(adapter);
            mNineView.setGap(20);
            adapter.setOnItemClickListerner(new NineViewAdapter.OnItemClickListerner() {
                @Override
                public void onPicClick(View v, int position) {
                    showMessage("onPicClick==position=="+position);
                }

                @Override
                public void onDeletePicClick(View v, int position) {
                    showMessage("onDeletePicClick==position=="+position);
                    // The check only skips removal on an empty list; position must still be a
                    // valid index into data, or remove throws IndexOutOfBoundsException.
                    if(!data.isEmpty()){
                        data.remove(position);
                        // The adapter is attached again after the removal, so the NineView is
                        // handed it once data has changed.
                        mNineView.setAdapter(adapter);
                    }
                }

                @Override
                public void onAddPicClick(View v, int position) {
                    showMessage("onAddPicClick==position=="+position);
                }
            });
    }
}
