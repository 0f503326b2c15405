/*
 * Shows an advert image and counts seconds down before opening MainActivity, unless the user taps
 * the image, taps the skip area or presses Back. initData reads the link, image path and duration
 * from the launching intent, loads the image with Glide and builds the TimerTask that onCreate
 * then schedules. Each tick runs on the Timer's thread, lowers advertTime and posts message 1 to
 * handler. The handler runs on the main thread, updates the label and either stops the timer or
 * leaves for MainActivity. onDestroy cancels the timer and drops queued messages so no tick
 * touches the views afterwards.
 */
package com.beltatro.android_m.vp.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.android_m.vp.main.SMWebViewFragment;

import java.util.Timer;
import java.util.TimerTask;

public class AdvertActivity extends TitleBaseActivity{
    @BindView(R.id.advert_imgview)
    ImageView adImgview;
    @BindView(R.id.textview_advert)
    TextView textview_advert;
    @BindView(R.id.advert_frag)
    FrameLayout adFrag;
    @BindView(R.id.linear_advert)
    LinearLayout linear_advert;
    private String advertUrl;
    /**
     * Set once the image is tapped and never cleared. The next tick then cancels the timer, so the
     * countdown cannot navigate away while the web page is shown.
     */
    private boolean isclickadImgview = false;
    /**
     * Seconds left. It is written on the Timer thread and read on the main thread by handler. With
     * the default of 5, ticks at 1 s to 5 s show 4, 3, 2, 1 and 0, and the 0 tick opens
     * MainActivity.
     */
    private int advertTime;
    private TimerTask timerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // timerTask is created in initData(), which runs during super.onCreate()
        timer.schedule(timerTask, 1000, 1000);
    }
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advert;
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

        linear_advert.setVisibility(View.VISIBLE);
        Intent i = getIntent();
        String jumpForward = i.getStringExtra("jumpForward");//得到链接
        String imageUrl = i.getStringExtra("imageUrl");//得到链接
        // Falls back to 5 seconds when the intent carries no duration.
        int advertisingTime = i.getIntExtra("advertisingTime", 5);
         advertTime = advertisingTime;

        advertUrl = jumpForward;

        String img = "http://images.example/images";
        // The image path is appended to the base URL exactly as given, with no separator inserted.
        Glide.with(this)
                .load(img + imageUrl)
                .into(adImgview);

        // Runs on the Timer's background thread, so it only decrements and posts a message,
        // leaving all view work to handler.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                advertTime--;
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };

    }

    @OnClick({R.id.advert_imgview, R.id.linear_advert})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.advert_imgview:
                // Only this flag stops the countdown; the timer itself keeps running until the
                // next tick sees it.
                isclickadImgview = true;
                adImgview.setVisibility(View.GONE);
                textview_advert.setVisibility(View.GONE);
                adFrag.setVisibility(View.VISIBLE);
                // The web page opens inside adFrag, which is made visible above, using the link
                // taken from the intent.
                SMWebViewFragment smWebViewFragment = SMWebViewFragment.newInstance(advertUrl, null);
                loadRootFragment(R.id.advert_frag, smWebViewFragment);

                break;
            case R.id.linear_advert:
                // Cancelling first stops any further ticks from posting after this activity starts
                // finishing.
                timer.cancel();
                ActivityUtil.startToActivity(this, MainActivity.class);
                finish();
                break;
        }
    }

    /**
     * A java.util.Timer cannot be reused once cancelled; scheduling on it again throws
     * IllegalStateException.
     */
    Timer timer = new Timer();

    /**
     * Created with no explicit Looper, so it handles messages on the thread that constructs the
     * activity, the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The label is updated before the checks, so the final value 0 is written just
                    // before navigating.
                    textview_advert.setText("" + advertTime);
                    if (isclickadImgview) {
                        timer.cancel();
                        return;
                    }
                    // When advertTime reaches 0, this is true and the activity opens MainActivity.
                    if (advertTime < 1) {
                        timer.cancel();
                        ActivityUtil.startToActivity(AdvertActivity.this, MainActivity.class);
                        finish();
                    }
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not return to the previous screen. It always goes on to MainActivity and
        // finishes this activity.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            timer.cancel();
            ActivityUtil.startToActivity(AdvertActivity.this, MainActivity.class);
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        // Passing null removes every queued tick message, so handleMessage cannot run against
        // views after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
