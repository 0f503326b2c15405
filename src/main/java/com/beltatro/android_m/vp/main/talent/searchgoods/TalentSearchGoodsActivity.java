/*
 * Hosts the goods search full screen. It reads an int "type" extra, using -1 when the extra is
 * absent, hides the title bar, turns screen tracking off and loads TalentSearchGoodsFragemnt with
 * that type as its root fragment. It sets up no injection and loads no data itself; the search
 * fragment builds its own component.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;

public class TalentSearchGoodsActivity extends TitleBaseActivity {

    int type;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        
    }

    @Override protected int getLayoutId() {
        return 0;
    }

    @Override protected void initIntentParams(Intent intent) {
        type = intent.getIntExtra("type",-1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getTitleHeaderBar().setVisibility(View.GONE);
        loadRootFragment(TalentSearchGoodsFragemnt.newInstance(type));
        setTrackScreen(false);
    }

    @Override
    protected void initData() {

    }



    @Override
    protected int getTitleBarStyle() {
        return TITLE_STYLE_LIGHT_HALF;
    }
}
