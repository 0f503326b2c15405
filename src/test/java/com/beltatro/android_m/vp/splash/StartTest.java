/*
 * Robolectric tests of the start sequence. Each test launches SplashActivity through AppDriver and
 * follows the screen it starts. The "firstInstall" preference decides what the splash starts: when
 * it is unset or true, the four-page guide opens; when it is false, the advert opens if the server
 * offers one, else the main screen. The guide and the advert each end by starting MainActivity.
 * The tests check timing by waiting on AppDriver.nextStarted, where null means no screen started
 * within the wait.
 */
package com.beltatro.android_m.vp.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatro.android_m.AppDriver;
import com.beltatro.android_m.R;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.commonlibrary.utils.SharedPreferencesUtil;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: splash, first-run guide, launch advert. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Every test starts with the server offering an advert. Only the last test turns it off.
        AppDriver.server().setAdvert(true);
    }

    private static Intent startFromSplash() {
        Activity splash = AppDriver.launch(SplashActivity.class, null);
        // Waits up to 10000 for the splash to start its next screen. If none starts, the test
        // fails with the message.
        Intent next = AppDriver.nextStarted(splash, 10000);
        assertNotNull("the splash opens a screen", next);
        return next;
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageOpensTheMainScreen() {
        Intent next = startFromSplash();
        assertEquals(GuideActivity.class.getName(), target(next));

        Activity guide = AppDriver.follow(next);
        BGABanner banner = guide.findViewById(R.id.banner_guide_background);
        ViewPager pager = banner.getViewPager();
        assertEquals(4, pager.getAdapter().getCount());
        // Pages are walked one at a time up to the last page, index 3.
        for (int page = 1; page < 4; page++) {
            pager.setCurrentItem(page);
        }
        // Resting on the last page makes the guide start the main screen by itself.
        Intent main = AppDriver.nextStarted(guide, 5000);
        assertEquals(MainActivity.class.getName(), target(main));
        // The default passed is true, so reading false shows the guide saved that the first run is
        // done.
        assertFalse(SharedPreferencesUtil.getBooleanData(RuntimeEnvironment.getApplication(), "firstInstall", true));
    }

    @Test
    public void leavingTheLastGuidePageInTimeStaysOnTheGuide() {
        Activity guide = AppDriver.follow(startFromSplash());
        ViewPager pager = ((BGABanner) guide.findViewById(R.id.banner_guide_background)).getViewPager();
        // Going back to page 2 right after reaching page 3 keeps the guide open: no screen starts
        // within 2000, and the first-run flag stays set.
        pager.setCurrentItem(3);
        pager.setCurrentItem(2);
        assertEquals(null, AppDriver.nextStarted(guide, 2000));
        assertTrue(SharedPreferencesUtil.getBooleanData(RuntimeEnvironment.getApplication(), "firstInstall", true));
    }

    private static Activity advertOnLaterRun() {
        // Marking the first run as done makes the splash choose the advert.
        SharedPreferencesUtil.saveBooleanData(RuntimeEnvironment.getApplication(), "firstInstall", false);
        Intent next = startFromSplash();
        assertEquals(AdvertActivity.class.getName(), target(next));
        assertEquals("/advert.png", next.getStringExtra("imageUrl"));
        return AppDriver.follow(next);
    }

    @Test
    public void laterRunShowsTheAdvertWithItsCountdownThenTheMainScreen() {
        Activity advert = advertOnLaterRun();
        ImageView image = advert.findViewById(R.id.advert_imgview);
        TextView countdown = advert.findViewById(R.id.textview_advert);
        // The countdown text must reach "2" within the wait.
        assertTrue(AppDriver.idleUntil(() -> "2".equals(countdown.getText().toString()), 10000));
        assertTrue("the advert image is fetched from the server", AppDriver.idleUntil(() -> image.getDrawable() != null, 10000));
        // When the countdown ends, the main screen starts and the advert finishes.
        Intent main = AppDriver.nextStarted(advert, 10000);
        assertEquals(MainActivity.class.getName(), target(main));
        assertTrue(advert.isFinishing());
    }

    @Test
    public void skipAndBackLeaveTheAdvertForTheMainScreen() {
        Activity advert = advertOnLaterRun();
        // Tapping linear_advert skips the countdown.
        advert.findViewById(R.id.linear_advert).performClick();
        assertEquals(MainActivity.class.getName(), target(AppDriver.nextStarted(advert, 1000)));
        assertTrue(advert.isFinishing());
        // Waiting 6000 after the skip shows the countdown no longer runs.
        assertEquals("the countdown opens no second main screen", null, AppDriver.nextStarted(advert, 6000));

        advert = advertOnLaterRun();
        // The back key leaves the advert for the main screen, as the skip does.
        advert.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), target(AppDriver.nextStarted(advert, 1000)));
    }

    @Test
    public void tappingTheAdvertOpensItsPageAndStopsTheCountdown() {
        Activity advert = advertOnLaterRun();
        advert.findViewById(R.id.advert_imgview).performClick();
        AppDriver.idleUntil(() -> false, 200);
        // Tapping the image shows the advert's page frame inside the same activity.
        assertEquals(View.VISIBLE, advert.findViewById(R.id.advert_frag).getVisibility());
        com.tencent.smtt.sdk.WebView web = advert.findViewById(R.id.wv_shopping);
        assertEquals("https://app.mall.example/cms/h5/activity/spring.html", web.getUrl());
        // No screen starts within 4000, so the countdown stopped when the page opened.
        assertEquals(null, AppDriver.nextStarted(advert, 4000));
    }

    @Test
    public void withoutAnAdvertTheSplashOpensTheMainScreen() {
        // With no advert offered and the first run done, the splash goes straight to the main
        // screen.
        AppDriver.server().setAdvert(false);
        SharedPreferencesUtil.saveBooleanData(RuntimeEnvironment.getApplication(), "firstInstall", false);
        assertEquals(MainActivity.class.getName(), target(startFromSplash()));
    }
}
