/*
 * A full-screen, four-page guide banner that leads into MainActivity. Selecting the last page
 * stores false under "firstInstall" and opens MainActivity 800 ms later. If the user moves to
 * another page before then, flag turns false and the pending jump does nothing. onDestroy removes
 * any jump still queued.
 */
package com.beltatro.android_m.vp.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.commonlibrary.utils.SharedPreferencesUtil;

public class GuideActivity extends TitleBaseActivity implements View.OnClickListener {


    @BindView(R.id.banner_guide_background)
    BGABanner mBackgroundBanner;
    /**
     * True while the last page is selected; the delayed jump only acts when it is still true.
     */
    boolean flag = true;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置全屏一定要在super.onCreate(savedInstanceState);之前
        setTheme(R.style.AppTheme);
        // Requests a window with no title bar; the flags on the next line hide the status bar for
        // full-screen display.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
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
        // Four pages in this order; their indices are 0 to 3.
        mBackgroundBanner.setData(R.mipmap.icon_guider_one, R.mipmap.icon_guider_two, R.mipmap.icon_guider_three,R.mipmap.icon_guider_four);
        mBackgroundBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // on the last guide page, go to the main screen unless the user swipes away
                if (3 == position) {
                    // Index 3 is the fourth and last image set above; adding pages means changing
                    // it. Each return to it re-arms the flag and replaces any pending delayed jump.
                    flag = true;
                    myHandler.removeCallbacksAndMessages(null);
                    myHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Leaving the page does not remove the posted runnable, so this check
                            // is what stops a jump the user swiped away from.
                            if(flag){
                                // The flag is saved before leaving, so a guide that finishes here
                                // is recorded as seen.
                                SharedPreferencesUtil.saveBooleanData(GuideActivity.this, "firstInstall", false);
                                ActivityUtil.startToActivity(GuideActivity.this, MainActivity.class);
                                GuideActivity.this.finish();
                            }
                        }
                    },800);

                }else{
                    // Any page other than the last disarms a pending jump without removing it from
                    // the queue.
                    flag =false;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Bound to the main thread that constructs the activity, so the delayed jump runs there.
     */
    Handler myHandler = new Handler();

    @Override
    protected void onDestroy() {
        // Drops a jump still waiting out its 800 ms, so it cannot start MainActivity after this
        // activity is destroyed.
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getTitleBarStyle() {
        // Selects the base class's light title bar style.
        return TITLE_STYLE_LIGHT;
    }
}
