package com.beltatro.android_m;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.beltatro.android_m.vp.splash.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app for a person: {@code mvn -q test -Dtest=LaunchApp}. Runs the backend stand-in,
 * starts the launcher as Android does, follows the screens the app opens by itself (splash, then
 * the first-run guide, whose pages are swiped through as a user would, then the main screen), and
 * prints each screen's texts and writes target/screenshots/NN-Screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    private int shot;

    @Test
    public void launch() throws Exception {
        System.out.println("backend stand-in at " + AppDriver.server().url());
        Activity screen = AppDriver.launch(com.beltatro.android_m.vp.splash.SplashActivity.class, null);
        show(screen);
        for (int step = 0; step < 4 && screen != null; step++) {
            Intent next = AppDriver.nextStarted(screen, 10000);
            if (screen instanceof GuideActivity && next == null) {
                ViewPager pager = AppDriver.find(screen.getWindow().getDecorView(), ViewPager.class);
                for (int page = 1; pager != null && page < pager.getAdapter().getCount(); page++) {
                    pager.setCurrentItem(page);
                    show(screen);
                }
                next = AppDriver.nextStarted(screen, 5000);
            }
            if (next == null) {
                break;
            }
            System.out.println("  -> " + next.getComponent().getShortClassName());
            screen = AppDriver.follow(next);
            show(screen);
        }
    }

    private void show(Activity activity) throws Exception {
        AppDriver.idleUntil(() -> false, 300);
        String name = String.format("%02d-%s", ++shot, activity.getClass().getSimpleName());
        System.out.println("== " + name + " " + AppDriver.texts(activity.getWindow().getDecorView()));
        String url = AppDriver.loadedUrl(activity.getWindow().getDecorView());
        if (url != null) {
            System.out.println("   web page: " + url);
        }
        System.out.println("   " + AppDriver.screenshot(activity, name));
    }
}
