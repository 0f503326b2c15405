package com.beltatro.android_m.vp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.beltatro.android_m.AppDriver;
import com.beltatro.android_m.R;
import com.beltatro.android_m.api.Api;
import com.beltatro.android_m.jsbridge.BridgeWebView;
import com.beltatro.android_m.utils.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * A web page opened the way the app opens one (ActivityUtil.goToWebView): title bar, the page URL
 * in the web view, pull-to-refresh, error and retry, back through the page's history.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Test
    public void openWebPage() {
        WebViewActivity web = openWebView(Api.H5_HELP, "帮助");
        View screen = web.getWindow().getDecorView();
        WebView page = page(web);
        ShadowWebView engine = shadowOf(page);
        assertEquals(Api.H5_HELP, engine.getLastLoadedUrl());
        assertTrue(AppDriver.texts(screen).contains("帮助"));

        // pull-to-refresh loads the page again; the header closes once the engine reports it done
        engine.performSuccessfulPageLoadClientCallbacks();
        pull(web.findViewById(R.id.ptr_shoppingmall));
        assertTrue(AppDriver.texts(screen).contains("正在刷新..."));
        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(screen).contains("下拉刷新"), 3000));

        // the page fails to load: the error view shows, and its retry loads the page again
        engine.getWebViewClient().onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", Api.H5_HELP);
        assertTrue(AppDriver.texts(screen).contains("加载失败，点击重试"));
        web.findViewById(R.id.tv_shopping_reload).performClick();
        assertFalse(AppDriver.texts(screen).contains("加载失败，点击重试"));
        assertEquals(Api.H5_HELP, engine.getLastLoadedUrl());

        // the user followed a link inside the page: the title bar's back goes back in the page,
        // then closes the screen
        engine.pushEntryToHistory(Api.H5_HELP);
        engine.pushEntryToHistory(Api.H5_ABOUT);
        web.getHeaderBar().getLeftImageView().performClick();
        assertEquals(1, engine.getGoBackInvocations());
        assertEquals(Api.H5_HELP, page.getOriginalUrl());
        assertFalse(web.isFinishing());
        web.getHeaderBar().getLeftImageView().performClick();
        assertTrue(web.isFinishing());
    }

    /** Opens WebViewActivity with the Intent ActivityUtil builds, as any screen of the app does. */
    static WebViewActivity openWebView(String url, String title) {
        AppDriver.server();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtil.goToWebView(from, url, title);
        Intent intent = shadowOf(from).getNextStartedActivity();
        WebViewActivity web = (WebViewActivity) AppDriver.follow(intent);
        AppDriver.idleUntil(() -> false, 200);
        return web;
    }

    /** The system WebView that the X5 WebView wraps when no X5 core is present. */
    static WebView page(Activity web) {
        BridgeWebView bridge = web.findViewById(R.id.wv_shopping);
        return (WebView) bridge.getView();
    }

    /** A finger pulls the view down by 300 px and lets go. */
    static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 310; y += 30) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, 310, 0));
    }
}
