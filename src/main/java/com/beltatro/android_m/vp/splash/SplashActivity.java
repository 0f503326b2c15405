/*
 * Splash screen that starts two things at once in initData: an advert request through the injected
 * AdvertPresenter, whose result lands in advertEntity via getAdvertData, and a SplashTask handed
 * this activity as its callback. initCompleted picks the next screen from a preference flag and
 * whatever advert has arrived, starts it and finishes the splash.
 */
package com.beltatro.android_m.vp.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.beltatro.android_m.R;
import com.beltatro.android_m.aysnctask.SplashTask;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.AdvertEntity;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.commonlibrary.utils.SharedPreferencesUtil;

/**
 * 启动页：请求启动广告，同时等待约2秒；等待结束后首次安装进入引导页，
 * 有广告进入广告页，否则进入首页。
 */
public class SplashActivity extends TitleBaseActivity<AdvertPresenter> implements AdvertContract.View, SplashTask.SplashInitData {

    /**
     * The advert that came back before the wait ended, or null.
     */
    private AdvertEntity advertEntity;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the advert component from the app component plus an AdvertModule wrapping this
        // view, then injects it; the mPresenter used in initData comes from this injection.
        DaggerAdvertComponent
                .builder()
                .appComponent(appComponent)
                .advertModule(new AdvertModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getTitleHeaderBar().setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mPresenter.advert();
        new SplashTask(this).execute();
    }

    @Override
    public void getAdvertData(AdvertEntity advertEntity) {
        this.advertEntity = advertEntity;
    }

    @Override
    public void initCompleted() {
        // If the activity is already finishing, for example because the user left before the task
        // ended, no next screen is started.
        if (isFinishing()) {
            return;
        }
        AdvertEntity.DataBean advert = advertEntity == null ? null : advertEntity.getData();
        // The first-install flag defaults to true, so with no stored value the guide wins even
        // when an advert is ready. An advert counts only with a non-empty image URL; otherwise, or
        // if no response has arrived yet, the main screen opens.
        if (SharedPreferencesUtil.getBooleanData(this, "firstInstall", true)) {
            ActivityUtil.startToActivity(this, GuideActivity.class);
        } else if (advert != null && !TextUtils.isEmpty(advert.getImageUrl())) {
            Intent intent = new Intent(this, AdvertActivity.class);
            intent.putExtra("imageUrl", advert.getImageUrl());
            intent.putExtra("jumpForward", advert.getJumpForward());
            intent.putExtra("advertisingTime", advert.getAdvertisingTime());
            startActivity(intent);
        } else {
            ActivityUtil.startToActivity(this, MainActivity.class);
        }
        finish();
    }

    @Override
    protected int getTitleBarStyle() {
        return TITLE_STYLE_LIGHT;
    }
}
