package com.beltatro.android_m.vp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.beltatro.android_m.AppDriver;
import com.beltatro.android_m.R;
import com.beltatro.android_m.api.Api;
import com.beltatro.android_m.event.TabSelectedEvent;
import com.beltatro.android_m.event.UpdateCartToMain;
import com.beltatro.android_m.event.UpdateShoppingCart;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A page talks to the app through the JS bridge: each message is delivered the way the page
 * delivers it (its yy:// URL handed by the engine to the WebView client), and the reply is the
 * javascript: URL the bridge loads back into the page.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {


    @Test
    public void handlersAnswerThePage() throws Exception {
        WebViewActivity web = WebViewTest.openWebView(Api.H5_HELP, "帮助");
        // getAppVersion replies with a bare JSON string, not an object, so JSONTokener unwraps the
        // quotes to get the plain value.
        assertEquals("v1_0_0", new org.json.JSONTokener(answer(web, "getAppVersion", "")).nextValue());
        JSONObject height = new JSONObject(answer(web, "getViewHeight", ""));
        assertEquals(48, height.getInt("titleBarHeight"));
        // On the default test configuration the density is 1.0, so the title bar height reads 48
        // whether counted in dp or in px.
        assertEquals(1.0, height.getDouble("density"), 0.01);
        // Signed out, the user info still comes back as an object, with an empty memberSid rather
        // than a missing one.
        assertEquals("", new JSONObject(answer(web, "getUserLoginInfo", "")).getString("memberSid"));
        // a name nobody registered goes to DefaultHandler, which hands the data back
        assertEquals("{\"a\":1}", answer(web, "noSuchHandler", "{\"a\":1}"));
        // The page's number keeps its dashes. The call Intent's tel: URI has them removed, as the
        // assertion below shows.
        send(web, "phoneCalls", "{\"telephoneNum\":\"400-123-4567\"}");
        Intent call = AppDriver.nextStarted(web, 1000);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
    }

    @Test
    public void signedInUserAndConfirmOrder() throws Exception {
        WebViewActivity web = WebViewTest.openWebView(String.format(Api.H5_GOOD_DETAIL, "1002", "501", "", ""), "商品详情");
        // Signs in through the page's own login route first, so the sid read next belongs to this
        // member.
        signIn(web, "13800005555");
        String sid = AccountUtils.getUser().getMemberSid();
        JSONObject user = new JSONObject(answer(web, "getUserLoginInfo", ""));
        assertEquals(sid, user.getString("memberSid"));
        assertEquals("13800005555", user.getString("mobile"));
        // the web shop's page puts the item in the cart (its own request), then asks for the order
        post("center/cart/addToCart", "", "{\"memberSid\":\"" + sid + "\",\"productSid\":\"1002\",\"supplySid\":\"501\","
                + "\"\":\"1004\",\"\":\"100201\",\"memberSid\":\"" + sid + "\",\"optUserName\":\"\",\"expressType\":\"1\","
                + "\"num\":\"1\",\"channelMark\":\"\"}");
        // The targetId object repeats the product, supply, shop, express type and quantity of the
        // cart entry posted just above. The confirm-order screen it starts is matched by
        // class-name suffix and must receive a cart parcelable.
        send(web, "openNewPageNative", "{\"targetFlag\":\"gotoConfirmOrder\",\"targetId\":{\"proDetailSid\":\"100201\","
                + "\"productSid\":\"1002\",\"supplySid\":\"501\",\"shopSid\":\"1004\",\"expressType\":\"1\",\"num\":\"1\"}}");
        Intent started = AppDriver.nextStarted(web, 5000);
        assertTrue(String.valueOf(started), started.getComponent().getClassName().endsWith("ConfirmOrderActivity"));
        assertNotNull(started.getParcelableExtra("cart"));
    }

    @Test
    public void openNewPageNativeRoutes() throws Exception {
        WebViewActivity web = WebViewTest.openWebView(Api.H5_HELP, "帮助");
        // Each row is {targetFlag, targetId JSON, expected class-name suffix, extra key or null,
        // expected extra value}. A null key skips the extra check, as for gotoCoupon, gotoFind and
        // the two signed-out rows.
        String[][] routes = {
                {"gotoGoodsListByKeyword", "{\"keyword\":\"衬衫\"}", "vp.search.SearchActivity", "keyword", "衬衫"},
                {"gotoCategory", "{\"targetUrl\":\"https://h5/c.html\"}", "vp.search.CategoryActivity", "url", "https://h5/c.html"},
                {"gotoCategoryFlag", "{\"categoryName\":\"男装\"}", "vp.search.SearchActivity", "categorySid", "男装"},
                {"gotoBrandFlag", "{\"brandSid\":\"12\"}", "BrandActivity", "brand_info", "12"},
                {"gotoCoupon", "{}", "CouponActivity", null, null},
                {"gotoPayFlag", "{\"orderNo\":\"A1\",\"price\":\"9.90\"}", "PayActivity", "orderNo", "A1"},
                {"goCheckin", "{}", "vp.main.owner.SignActivity", null, null},
                {"gotoApplyForRefund", "{\"orderNo\":\"A1\",\"allowRefundNum\":\"3\"}", "RefundActivity", "type", "2"},
                {"gotoSubmitLogisticsInfo", "{\"refundNo\":\"R1\"}", "RefundActivity", "type", "3"},
                {"gotoRefundDetail", "{\"refundNo\":\"R1\"}", "RefundActivity", "type", "4"},
                {"gotomaps", "{\"lat\":\"39.9\",\"lng\":\"116.4\",\"storeName\":\"王府井店\"}", "AddressNavigationSampleActivity", "storeName", "王府井店"},
                {"gotoFind", "{}", "TalentActivity", null, null},
                {"gotoLoginFlag", "{}", "vp.lrd.LRDActivity", "LRDType", "0"},
                // signed out, the cart and the online service ask for sign-in first
                {"gotoCart", "{}", "vp.lrd.LRDActivity", null, null},
                {"gotoOnlineService", "{\"kid\":\"k1\"}", "vp.lrd.LRDActivity", null, null},
        };
        for (String[] r : routes) {
            send(web, "openNewPageNative", "{\"targetFlag\":\"" + r[0] + "\",\"targetId\":" + r[1] + "}");
            // getNextStartedActivity removes the Intent from the shadow's queue. Each route
            // therefore sees only its own start, and leftovers cannot leak into the next row.
            Intent started = shadowOf(web).getNextStartedActivity();
            assertNotNull(r[0], started);
            assertTrue(r[0] + " " + started, started.getComponent().getClassName().endsWith(r[2]));
            if (r[3] != null) {
                // String.valueOf compares the extra as text whatever its type, so an extra of 2
                // matches the table's "2".
                assertEquals(r[0], r[4], String.valueOf(started.getExtras().get(r[3])));
            }
        }
        // gotoStore opens the store listing through a market: URI for the app's package rather
        // than a class, so it is checked by its data string outside the table.
        send(web, "openNewPageNative", "{\"targetFlag\":\"gotoStore\",\"targetId\":{}}");
        assertEquals("market://details?id=com.beltatro.android_m",
                shadowOf(web).getNextStartedActivity().getDataString());
        // without its targetId the page is told that a parameter is missing
        send(web, "openNewPageNative", "{\"targetFlag\":\"gotoCoupon\"}");
        assertEquals("缺少参数", ShadowToast.getTextOfLatestToast());
        // The null shows both that nothing started for the incomplete message and that no Intent
        // was left queued by the routes above.
        assertEquals(null, shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void openNewPageH5() throws Exception {
        WebViewActivity web = WebViewTest.openWebView(Api.H5_HELP, "帮助");
        // Sends canRefresh false, and the pull check at the end of this test depends on it.
        send(web, "openNewPageH5", "{\"targetUrl\":\"" + Api.H5_ABOUT + "\",\"targetTitle\":\"关于\",\"canRefresh\":false}");
        Intent started = shadowOf(web).getNextStartedActivity();
        // The new WebViewActivity is started from the Intent and given 200 ms so its page load and
        // title are in place.
        WebViewActivity next = (WebViewActivity) AppDriver.follow(started);
        AppDriver.idleUntil(() -> false, 200);
        assertEquals(Api.H5_ABOUT, shadowOf(WebViewTest.page(next)).getLastLoadedUrl());
        assertTrue(AppDriver.texts(next.getWindow().getDecorView()).contains("关于"));
        // the new page was opened without pull-to-refresh
        WebViewTest.pull(next.findViewById(R.id.ptr_shoppingmall));
        assertFalse(AppDriver.texts(next.getWindow().getDecorView()).contains("正在刷新..."));
    }

    @Test
    public void dialogToastAndConfirm() throws Exception {
        WebViewActivity web = WebViewTest.openWebView(Api.H5_HELP, "帮助");
        // Type 1 shows the message as a toast and takes no callback id.
        send(web, "dialog", "{\"type\":\"1\",\"msg\":\"已加入购物车\"}");
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());

        // Type 3 is a confirm dialog and is sent with a callback id, so the outcome of the button
        // press comes back to the page as a reply.
        send(web, "dialog", "{\"type\":\"3\",\"msg\":\"确定删除该地址吗？\"}", "cb_dialog");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View dialogView = dialog.getWindow().getDecorView();
        assertTrue(AppDriver.texts(dialogView).contains("确定删除该地址吗？"));
        // Clicking the confirm button both closes the dialog and makes the bridge send the reply
        // checked below.
        AppDriver.find(dialogView, "确定").performClick();
        AppDriver.idleUntil(() -> false, 100);
        assertFalse(dialog.isShowing());
        JSONObject reply = reply(WebViewTest.page(web));
        assertEquals("cb_dialog", reply.getString("responseId"));
        // responseData is itself a JSON string, so it is parsed a second time to read result,
        // which arrives as the string true, not a boolean.
        assertEquals("true", new JSONObject(reply.getString("responseData")).getString("result"));
    }

    @Test
    public void loadingShowsAndHides() throws Exception {
        WebViewActivity web = WebViewTest.openWebView(Api.H5_HELP, "帮助");
        send(web, "showLoading", "");
        // The loading indicator is a dialog, and this same instance is kept so hideLoading can be
        // checked against it.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        send(web, "hideLoading", "");
        assertFalse(loading.isShowing());
    }

    @Test
    public void navbarTitleAndRightButton() throws Exception {
        WebViewActivity web = WebViewTest.openWebView(Api.H5_HELP, "帮助");
        // rightTitle labels the header's right button, and rightUrl becomes the page that button
        // opens.
        send(web, "setNavbarTitle", "{\"centerTitle\":\"我的积分\",\"rightTitle\":\"规则\",\"rightUrl\":\"" + Api.H5_JIFEN + "\"}");
        List<String> texts = AppDriver.texts(web.getHeaderBar());
        assertTrue(texts.toString(), texts.contains("我的积分") && texts.contains("规则"));
        ((View) AppDriver.find(web.getHeaderBar(), "规则").getParent()).performClick();
        // The click went to the label's parent, the clickable button. It opens another
        // WebViewActivity whose url extra is rightUrl.
        Intent started = shadowOf(web).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Api.H5_JIFEN, started.getStringExtra("url"));
    }

    @Test
    public void cartAndTabEvents() throws Exception {
        // The main screen is started before the web screen so that openIndexPage has a screen to
        // fall back to.
        MainActivity main = MainScreenTest.startMain();
        WebViewActivity web = WebViewTest.openWebView(Api.H5_HELP, "帮助");
        Recorder listener = new Recorder();
        // Registered after both screens are up, so the list holds only what is posted from here
        // on, and indexes 0 to 2 belong to this test's messages.
        EventBus.getDefault().register(listener);
        send(web, "refreshCart", "");
        // refreshCart posts two events in this order: UpdateCartToMain first, then
        // UpdateShoppingCart.
        assertTrue(listener.events.get(0) instanceof UpdateCartToMain && listener.events.get(1) instanceof UpdateShoppingCart);
        // openIndexPage switches the main screen's tab and closes the screens above it
        send(web, "openIndexPage", "{\"index\":\"3\"}");
        // Index 3 arrives as the string "3" in the page's data and as the int 3 in the event. The
        // web screen finishes, so main becomes the current activity.
        assertEquals(3, ((TabSelectedEvent) listener.events.get(2)).position);
        assertTrue(web.isFinishing());
        assertSame(main, ActivityUtil.getInstance().currentActivity());
        // The default bus outlives the test, so the recorder is unregistered at the end.
        EventBus.getDefault().unregister(listener);
    }

    @Test
    public void refreshOrderListReloadsTheUnpaidOrdersPage() throws Exception {
        WebViewActivity web = WebViewTest.openWebView(Api.H5_ORDER_UNPAY, "待付款");
        // The shadow history now ends at an order-detail URL. After refreshOrderList the last
        // loaded URL is that one, not the unpaid list the screen opened with.
        shadowOf(WebViewTest.page(web)).pushEntryToHistory(String.format(Api.H5_ORDER_DETAIL, "A1"));
        send(web, "refreshOrderList", "");
        assertEquals(String.format(Api.H5_ORDER_DETAIL, "A1"), shadowOf(WebViewTest.page(web)).getLastLoadedUrl());
    }

    @Test
    public void pageSwitchesPullToRefresh() throws Exception {
        WebViewActivity web = WebViewTest.openWebView(Api.H5_HELP, "帮助");
        View ptr = web.findViewById(R.id.ptr_shoppingmall);
        // With canRefresh false, a pull shows no refreshing label. Switching it back to true
        // restores the native refresh.
        send(web, "webViewCanRefresh", "{\"canRefresh\":false}");
        WebViewTest.pull(ptr);
        assertFalse(AppDriver.texts(ptr).contains("正在刷新..."));
        send(web, "webViewCanRefresh", "{\"canRefresh\":true}");
        WebViewTest.pull(ptr);
        assertTrue(AppDriver.texts(ptr).contains("正在刷新..."));
        // Reporting the page as finished ends the refresh. The header returns to its pull label
        // within 2000 ms, before the next switch is tested.
        shadowOf(WebViewTest.page(web)).getWebViewClient().onPageFinished(WebViewTest.page(web), Api.H5_HELP);
        AppDriver.idleUntil(() -> AppDriver.texts(ptr).contains("下拉刷新"), 2000);
        // isNativeRefresh: the page refreshes itself, so the native pull is turned off
        send(web, "isNativeRefresh", "");
        WebViewTest.pull(ptr);
        assertFalse(AppDriver.texts(ptr).contains("正在刷新..."));
    }

    // ------------------------------------------------------------------ helpers

    /** Takes the events the handlers post for the rest of the app. */
    public static class Recorder {
        /**
         * Events are kept in arrival order, and tests index into this list, so the order of posts
         * matters.
         */
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(UpdateCartToMain e) {
            events.add(e);
        }

        @Subscribe
        public void on(UpdateShoppingCart e) {
            events.add(e);
        }

        @Subscribe
        public void on(TabSelectedEvent e) {
            events.add(e);
        }
    }

    /** The page sends a message to a native handler, with no reply wanted. */
    static void send(Activity web, String handler, String data) throws Exception {
        // A null callback id leaves callbackId out of the message, and the caller expects no
        // reply.
        send(web, handler, data, null);
    }

    /**
     * The page sends {handlerName, data, callbackId}: it opens the bridge's yy:// URL, which the
     * engine hands to the WebView client.
     */
    static void send(Activity web, String handler, String data, String callbackId) throws Exception {
        WebView page = WebViewTest.page(web);
        // data is put as a string, so a JSON payload travels as escaped text inside the outer
        // message.
        JSONObject message = new JSONObject().put("handlerName", handler).put("data", data);
        if (callbackId != null) {
            message.put("callbackId", callbackId);
        }
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "yy://" + URLEncoder.encode(message.toString(), "UTF-8")));
        // The condition never holds, leaving only the 60 ms limit, so the handler has that long to
        // act before the caller checks.
        AppDriver.idleUntil(() -> false, 60);
    }

    /** Sends a message that wants a reply and returns the reply's data. */
    static String answer(Activity web, String handler, String data) throws Exception {
        // The callback id comes from the handler name; for example, getAppVersion gives
        // cb_getAppVersion, and the reply's responseId must match it.
        String id = "cb_" + handler;
        send(web, handler, data, id);
        JSONObject reply = reply(WebViewTest.page(web));
        assertEquals(id, reply.getString("responseId"));
        return reply.getString("responseData");
    }

    /** The last message the bridge loaded into the page: javascript:..._handleMessageFromNative("json"). */
    static JSONObject reply(WebView page) throws Exception {
        // Only the last loaded URL is read, so the reply must be the most recent load into the
        // page.
        String js = shadowOf(page).getLastLoadedUrl();
        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative(";
        assertTrue(js, js.startsWith(prefix));
        // The argument runs from just after the prefix to the last ')' and is a quoted JSON
        // string. JSONTokener unquotes it, and the resulting text is then parsed as the message
        // object.
        String quoted = js.substring(prefix.length(), js.lastIndexOf(')'));
        return new JSONObject((String) new org.json.JSONTokener(quoted).nextValue());
    }

    /** Signs in the way the page sends a user to sign-in: the gotoLoginFlag route, then the sign-in screen. */
    static void signIn(Activity web, String phone) throws Exception {
        // gotoLoginFlag is the route that opens the sign-in screen, so the account is set up
        // through the same screens a page sends a user to.
        send(web, "openNewPageNative", "{\"targetFlag\":\"gotoLoginFlag\",\"targetId\":{}}");
        Activity lrd = AppDriver.follow(shadowOf(web).getNextStartedActivity());
        AppDriver.idleUntil(() -> false, 200);
        ((EditText) lrd.findViewById(R.id.et_login_phone)).setText(phone);
        lrd.findViewById(R.id.tv_get_validate).performClick();
        // The code is read back from the server once the SMS request has reached it, with up to
        // 5000 ms allowed.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.server().lastSmsCode(phone) != null, 5000));
        ((EditText) lrd.findViewById(R.id.cle_input_validate_code)).setText(AppDriver.server().lastSmsCode(phone));
        lrd.findViewById(R.id.tv_login).performClick();
        // Sign-in counts as done once the account reports logged in. The next wait lets the
        // sign-in screen finish before the caller continues.
        assertTrue(AppDriver.idleUntil(AccountUtils::isLogin, 8000));
        AppDriver.idleUntil(lrd::isFinishing, 2000);
    }

    /** A request another client (the web shop's page, another phone) sends to the backend stand-in. */
    static String post(String path, String deviceSn, String json) throws Exception {
        // Every request built here carries the os, versionNo and deviceSn query parameters.
        // deviceSn may be empty, as in the cart call above.
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server().url() + path
                + "?os=1&versionNo=1&deviceSn=" + deviceSn).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // try-with-resources closes the body stream before the response is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // The whole response is read as UTF-8 and must contain a success-true flag. Otherwise the
        // test fails with the body as its message.
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(answer, answer.contains("\"success\":true"));
        return answer;
    }
}
