package com.beltatro.android_m.vp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.beltatro.android_m.AppDriver;
import com.beltatro.android_m.api.Api;
import com.beltatro.android_m.event.CheckUpgradeEvent;
import com.beltatro.android_m.event.ExitAppToLoginEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The backend's special answers reach AppLike's error listener through a request made with
 * RxUtils and MyErrorHandler: here the cart fetch a page starts with openNewPageNative
 * gotoConfirmOrder. The listener opens GlobalDialogActivity or posts CheckUpgradeEvent.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalDialogTest {


    @After
    public void shopBackToNormal() {
        AppDriver.server().setMaintenance(null);
        AppDriver.server().setMinVersionNo(1);
    }

    @Test
    public void signedInOnAnotherPhone() throws Exception {
        WebViewActivity web = WebViewTest.openWebView(Api.H5_HELP, "帮助");
        JsBridgeTest.signIn(web, "13800002222");
        otherPhoneSignsIn("13800002222");
        Activity dialog = globalDialogAfterConfirmOrder(web);
        assertEquals(1, dialog.getIntent().getIntExtra("intent", 0));
        View shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppDriver.texts(shown).contains("你的账号已在其他设备登录，请重新登录"));
        // confirming signs this phone out and sends the user to sign-in
        Events events = new Events();
        EventBus.getDefault().register(events);
        AppDriver.find(shown, "确定").performClick();
        EventBus.getDefault().unregister(events);
        assertTrue(events.got.get(0) instanceof ExitAppToLoginEvent);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void shopDownForMaintenance() throws Exception {
        WebViewActivity web = WebViewTest.openWebView(Api.H5_HELP, "帮助");
        JsBridgeTest.signIn(web, "13800003333");
        AppDriver.server().setMaintenance("系统维护中，预计 2 小时后恢复");
        Activity dialog = globalDialogAfterConfirmOrder(web);
        assertEquals(3, dialog.getIntent().getIntExtra("intent", 0));
        View shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppDriver.texts(shown).contains("系统维护中，预计 2 小时后恢复"));
        // confirming closes the app
        AppDriver.find(shown, "确定").performClick();
        assertTrue(dialog.isFinishing() && web.isFinishing());
    }

    @Test
    public void appTooOldMustUpgrade() throws Exception {
        WebViewActivity web = WebViewTest.openWebView(Api.H5_HELP, "帮助");
        JsBridgeTest.signIn(web, "13800004444");
        Events events = new Events();
        EventBus.getDefault().register(events);
        AppDriver.server().setMinVersionNo(2);
        confirmOrder(web);
        assertTrue(AppDriver.idleUntil(() -> !events.got.isEmpty(), 5000));
        assertTrue(events.got.get(0) instanceof CheckUpgradeEvent);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        EventBus.getDefault().unregister(events);
    }

    /** Takes the events the listener and the dialog post for the main screen. */
    public static class Events {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(CheckUpgradeEvent e) {
            got.add(e);
        }

        @Subscribe
        public void on(ExitAppToLoginEvent e) {
            got.add(e);
        }
    }

    /** The page asks to confirm an order: the app first fetches the cart from the backend. */
    private static void confirmOrder(Activity web) throws Exception {
        JsBridgeTest.send(web, "openNewPageNative", "{\"targetFlag\":\"gotoConfirmOrder\",\"targetId\":"
                + "{\"proDetailSid\":\"1\",\"productSid\":\"1\",\"supplySid\":\"1\",\"expressType\":\"0\"}}");
    }

    /** Confirms an order from the page and follows the GlobalDialogActivity the answer opens. */
    private static Activity globalDialogAfterConfirmOrder(Activity web) throws Exception {
        confirmOrder(web);
        List<Intent> started = new ArrayList<>();
        AppDriver.idleUntil(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null && started.add(i);
        }, 5000);
        assertFalse("nothing opened", started.isEmpty());
        assertEquals(GlobalDialogActivity.class.getName(), started.get(0).getComponent().getClassName());
        Activity dialog = AppDriver.follow(started.get(0));
        AppDriver.idleUntil(() -> false, 100);
        assertNotNull(ShadowDialog.getLatestDialog());
        return dialog;
    }

    /** Another phone (its own deviceSn) signs in to the same account, by SMS code as the app does. */
    private static void otherPhoneSignsIn(String phone) throws Exception {
        JsBridgeTest.post("center/member/getVerificationCode", "other-phone", "{\"account\":\"" + phone + "\",\"sign\":\"\"}");
        JsBridgeTest.post("center/member/login", "other-phone", "{\"account\":\"" + phone + "\",\"code\":\""
                + AppDriver.server().lastSmsCode(phone) + "\"}");
    }
}
