/*
 * Runs the order and payment journeys end to end under Robolectric. Each test signs a member in,
 * fills that member's cart at the server and asks for the confirm screen through the home page's
 * JS bridge. It then checks prices, address, coupons, campaigns, invoice, submission and the pay
 * screen. confirmOrder, submit and payScreen chain into one another, so the pay tests reuse the
 * whole confirm path, and pick, text and money read and turn the widgets each test touches.
 * Server-side effects are read back through UserModel and PayModel, while AppDriver.server() ages
 * carts, ends sessions and expires orders.
 */
package com.beltatro.android_m.vp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.beltatro.android_m.AppDriver;
import com.beltatro.android_m.R;
import com.beltatro.android_m.api.Api;
import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.CartItemEntity;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.DeliveryAddressEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.model.CommonModel;
import com.beltatro.android_m.model.PayModel;
import com.beltatro.android_m.model.UserModel;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.vp.lrd.LRDActivity;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.android_m.vp.main.MainFragment;
import com.beltatro.android_m.vp.main.MainScreenTest;
import com.beltatro.android_m.vp.main.WebViewActivity;
import com.beltatro.android_m.vp.main.home.HomeFragment;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingCartFragment;
import com.beltatro.android_m.vp.pay.PayActivity;
import com.beltatro.android_m.vp.setting.deliveryaddress.DeliveryAddressActivity;
import com.beltatro.android_m.widget.SwipeMenuLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tsy.sdk.pay.PaySwitch;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Confirm an order and pay for it, from the app's start, signed in, goods in the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, with the confirm screen's rows in view
public class OrderJobsTest {

    @After
    public void unpaid() {
        // PaySwitch's fields are static and outlive a test. A paid flag or callback left by one
        // test would change how the next test's payment ends.
        PaySwitch.paid = false;
        PaySwitch.onPaid = null;
    }

    @Test
    public void deliveryOrderIsPricedWithItsDefaultAddress() throws Exception {
        ConfirmOrderActivity confirm = confirmOrder("13710000001", true, "1003", "100301", "1", "2");
        List<String> texts = texts(confirm);
        // 2 x 599 less the brand's best campaign (野径满400减50) and the best coupon; free shipping from 199
        for (String shown : new String[]{"张三", "北京市北京市海淀区复兴路69号", "轻量防泼水冲锋衣", "颜色：深蓝 尺码：M",
                "野径满400减50", "满999减100.0", "共2件，运费¥0.00", "1048.00"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        assertTrue(confirm.mTvConfirm.isEnabled());
    }

    @Test
    public void selfPickupOrderHasNoAddressAndCanBeSubmitted() throws Exception {
        ConfirmOrderActivity confirm = confirmOrder("13710000002", false, "1003", "100302", "0", "1");
        List<String> texts = texts(confirm);
        assertFalse(texts.toString(), texts.contains("请添加收货地址") || texts.contains("收货人"));
        assertTrue(texts.toString(), texts.contains("519.00"));
        assertTrue(confirm.mTvConfirm.isEnabled());
        // submit returns the pay screen's Intent, and a non-null orderNo shows the server made the
        // order.
        assertNotNull(submit(confirm).getStringExtra("orderNo"));
    }

    @Test
    public void changingAddressCouponAndPromotionRepricesEmptyCartLeaves() throws Exception {
        ConfirmOrderActivity confirm = confirmOrder("13710000003", false, "1005", "100502", "1", "1");
        // 459 less 野径满400减50 less the best coupon (满299减30)
        assertEquals("379.00", money(confirm));
        assertTrue(texts(confirm).contains("请添加收货地址"));
        // Confirm stays disabled while this delivery order has no address.
        assertFalse(confirm.mTvConfirm.isEnabled());

        // no address yet: the picker is asked for one, and what it hands back prices the order again
        confirm.viewHead.performClick();
        // The address row starts DeliveryAddressActivity for a result, flagged noAddress.
        // receiveResult hands back an address already saved at the server, as if the user had
        // picked it.
        Intent picker = shadowOf(confirm).getNextStartedActivityForResult().intent;
        assertEquals(DeliveryAddressActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(picker.getBooleanExtra("noAddress", false));
        DeliveryAddressEntity address = address(AccountUtils.getUser(), "李四");
        shadowOf(confirm).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("address", address));
        AppDriver.idleUntil(() -> confirm.mTvConfirm.isEnabled(), 5000);
        assertTrue(texts(confirm).contains("李四"));
        assertEquals("379.00", money(confirm));

        // Coupon entry 0 drops the coupon. 459 less 50 gives 409, and the row reads as not taking
        // part.
        confirm.findViewById(R.id.ll_confirm_coupon).performClick();
        pick(0);
        assertTrue(AppDriver.idleUntil(() -> "409.00".equals(money(confirm)), 5000));
        assertEquals("不参加活动", text(confirm, R.id.tv_confirm_coupon));

        View promotion = confirm.findViewById(R.id.rl_confirm_order_discount_info);
        // Promotion entry 0 drops the campaign too, leaving the list price of 459.
        promotion.performClick();
        pick(0);
        assertTrue(AppDriver.idleUntil(() -> "459.00".equals(money(confirm)), 5000));
        // a campaign the goods don't reach: the stand-in says so and the app takes the best one again
        promotion.performClick();
        pick(1);
        // After the refusal the total goes back to 409: the best campaign applies, but the coupon
        // stays dropped from before.
        assertTrue(AppDriver.idleUntil(() -> "409.00".equals(money(confirm)), 5000));
        assertEquals("所选活动不满足条件，已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(confirm).contains("野径满400减50"));

        // the cart's hold time ran out meanwhile: the next pricing sends the user back
        AppDriver.server().ageCart(AccountUtils.getUser().getMemberSid(), 121);
        confirm.findViewById(R.id.ll_confirm_coupon).performClick();
        // A coupon change reprices, and pricing the aged cart closes the screen with a timeout
        // toast.
        pick(1);
        assertTrue(AppDriver.idleUntil(confirm::isFinishing, 5000));
        assertEquals("商品已经超时，请重新加入购物车", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoLinesARefusedPromotionFallsBackToEachLinesBest() throws Exception {
        UserEntity user = MainScreenTest.signIn("13710000010", 0);
        address(user, "张三");
        // a suit and running shoes, both sent from 回龙观店: one group of the cart, checked out together
        userModel().addToCart("1004", "503", "1010", "100401", user.getMemberSid(), "", "1", "1", "0").toBlocking().first();
        // Product 1004 goes in under shop 1010 here, not the shop 1004 that confirmOrder's mapping
        // would give it, so both lines land in one shop group.
        userModel().addToCart("1005", "502", "1010", "100504", user.getMemberSid(), "", "1", "1", "0").toBlocking().first();
        MainActivity main = MainScreenTest.startMain();
        MainScreenTest.tapTab(main, MainFragment.SHOPPING_CART);
        View cart = MainScreenTest.tab(main, ShoppingCartFragment.class).getView();
        AppDriver.idleUntil(() -> AppDriver.find(cart, "缓震跑步鞋") != null, 5000);
        // Waits for the cart rows, then idles a further 500 ms before their checkboxes are
        // clicked.
        AppDriver.idleUntil(() -> false, 500);
        for (String name : new String[]{"修身羊毛西装", "缓震跑步鞋"}) {
            // Each row's checkbox sits inside its SwipeMenuLayout. up() climbs from the product
            // name to that row before searching, so the right line gets ticked.
            up(AppDriver.find(cart, name), v -> v instanceof SwipeMenuLayout).findViewById(R.id.cb_shopping).performClick();
            AppDriver.idleUntil(() -> false, 300);
        }
        // The cart's balance button opens the confirm screen for the ticked lines.
        ConfirmOrderActivity confirm = (ConfirmOrderActivity) AppDriver.follow(MainScreenTest.tap(main, cart.findViewById(R.id.btn_cart_balance)));
        // 1299 less 全场满500减30, 459 less 野径满400减50
        assertTrue(AppDriver.idleUntil(() -> "1678.00".equals(money(confirm)), 5000));

        // Climbs to the list item that holds the shoes, the child directly under mListView, and
        // opens that line's own promotion picker.
        up(AppDriver.find(confirm.mListView, "缓震跑步鞋"), v -> v.getParent() == confirm.mListView)
                .findViewById(R.id.rl_confirm_order_discount_info).performClick();
        pick(1);
        assertTrue(AppDriver.idleUntil(() -> "所选活动不满足条件，已取消".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Idles 1.5 s so that any further repricing would have run before the total and campaigns
        // are read.
        AppDriver.idleUntil(() -> false, 1500);
        assertEquals("1678.00", money(confirm));
        List<String> texts = texts(confirm);
        assertTrue(texts.toString(), texts.contains("全场满500减30") && texts.contains("野径满400减50"));
        // and no more pricing that the stand-in refuses again
        int toasts = ShadowToast.shownToastCount();
        AppDriver.idleUntil(() -> false, 1000);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void invoiceIsCheckedShownAndSent() throws Exception {
        ConfirmOrderActivity confirm = confirmOrder("13710000004", true, "1004", "100402", "1", "1");
        // Each click on the invoice row opens a dialog, and each time the newest dialog's decor
        // view is read.
        View row = confirm.findViewById(R.id.ll_confirm_integral_to_ticket);

        row.performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.rb_eletric_ticket).performClick();
        ((EditText) dialog.findViewById(R.id.et_eletric_person_phone)).setText("13800000000");
        ((EditText) dialog.findViewById(R.id.et_email_person)).setText("a@b");
        dialog.findViewById(R.id.btn_confirm_tax).performClick();
        assertEquals("请填写正确的邮箱", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_email_person)).setText("a@b.cn");
        dialog.findViewById(R.id.btn_confirm_tax).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        List<String> texts = texts(confirm);
        assertTrue(texts.toString(), texts.contains("电子发票") && texts.contains("a@b.cn"));

        row.performClick();
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.rb_paper_ticket).performClick();
        dialog.findViewById(R.id.rb_ticket_company).performClick();
        ((EditText) dialog.findViewById(R.id.et_paper_company)).setText("上品商贸");
        ((EditText) dialog.findViewById(R.id.et_tax_paper)).setText("91110000abc");
        // 91110000abc is refused as a tax number, while the 18-character 91110000MA01234567 is
        // accepted.
        dialog.findViewById(R.id.btn_confirm_tax).performClick();
        assertEquals("请填写正确的纳税识别号", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_tax_paper)).setText("91110000MA01234567");
        dialog.findViewById(R.id.btn_confirm_tax).performClick();
        texts = texts(confirm);
        assertTrue(texts.toString(), texts.contains("纸质发票") && texts.contains("上品商贸") && texts.contains("91110000MA01234567"));
        // another choice closed without confirming leaves the shown one
        row.performClick();
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.rb_eletric_ticket).performClick();
        dialog.findViewById(R.id.linear_close).performClick();
        AppDriver.idleUntil(() -> false, 100);

        submit(confirm);
        // Gson turns the presenter's requestParam into a JSON tree, so its fields can be read by
        // their serialized names. The values are those of the confirmed paper invoice, not the
        // electronic choice that was closed.
        JsonObject sent = new Gson().toJsonTree(presenter(confirm).requestParam).getAsJsonObject();
        assertEquals("1", sent.get("invoiceType").getAsString());
        assertEquals("明细", sent.get("invoiceDesc").getAsString());
        assertEquals("上品商贸", sent.get("invoiceName").getAsString());
        assertEquals("91110000MA01234567", sent.get("invoiceTaxpayerId").getAsString());
    }

    @Test
    public void submitMakesAnUnpaidOrderFromTheCartLinesGoneSessionSignsOut() throws Exception {
        ConfirmOrderActivity confirm = confirmOrder("13710000005", true, "1002", "100201", "1", "1");
        // Submitting finishes the confirm screen and makes an order with status 0 at the server.
        // The submitted sku must then be missing from every shop group of the cart.
        Intent pay = submit(confirm);
        assertTrue(confirm.isFinishing());
        String orderNo = pay.getStringExtra("orderNo");
        assertEquals("0", payModel().getOrderStatuss(orderNo, "1").toBlocking().first().getData().getStatus());
        UserEntity user = AccountUtils.getUser();
        for (CartItemsEntity shop : userModel().getShoppingcart(user.getMemberSid(), user.getMobile()).toBlocking().first().data) {
            for (CartItemEntity line : shop.getCartItems()) {
                assertFalse("100201".equals(line.getProDetailSid()));
            }
        }

        ConfirmOrderActivity again = confirmOrder("13710000006", true, "1002", "100202", "1", "1");
        // The server ends the second member's session before the click. The submit's answer makes
        // the app toast, sign out and open sign-in.
        AppDriver.server().endSession(AccountUtils.getUser().getMemberSid());
        again.mTvConfirm.performClick();
        Intent signIn = AppDriver.nextStarted(again, 5000);
        assertEquals(LRDActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("用户登录失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountUtils.isLogin());
    }

    @Test
    public void payScreenShowsTotalAndCountdownThenTimesOut() throws Exception {
        PayActivity pay = payScreen("13710000007", "1005", "100503");
        List<String> texts = texts(pay);
        assertTrue(texts.toString(), texts.contains("¥379.00") && texts.contains("x1"));
        String left = text(pay, R.id.tv_time);
        // A second may pass before the text is read, so 30:00 or any 29:xx is accepted.
        assertTrue(left, left.startsWith("29:") || left.equals("30:00"));
        // Idling the main looper for 31 minutes runs the 30-minute countdown out, which toasts the
        // timeout and finishes the screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertEquals("订单超时", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void paidThroughTheStandInOpensTheOrderPage() throws Exception {
        PayActivity pay = payScreen("13710000008", "1001", "100101");
        String orderNo = pay.getIntent().getStringExtra("orderNo");
        PaySwitch.paid = true;
        // A one-element array lets the lambda keep the pay parameters, since a lambda cannot
        // assign a local variable. The parameters carry the order number and the notify URL.
        String[] paid = new String[1];
        PaySwitch.onPaid = (channel, param) -> paid[0] = param;
        pay.findViewById(R.id.linear_ali_pay).performClick();
        // the SDK tells of the payment before the stand-in has it; back on the screen it is paid
        AppDriver.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // notifyPaid does what the pay provider would, so the server marks the order paid.
        // onResume then makes the screen ask the server again.
        notifyPaid(paid[0]);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(pay);
        Intent page = AppDriver.nextStarted(pay, 5000);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(String.format(Api.H5_ORDER_DETAIL, orderNo), page.getStringExtra("url"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", payModel().getOrderStatuss(orderNo, "1").toBlocking().first().getData().getStatus());

        // the 769 yuan paid earned as many points: the next order may take 1 yuan off for 100 of them
        ConfirmOrderActivity next = confirmOrder("1002", "100202", "1", "1");
        // This overload reuses the signed-in member, and sku 100202 is priced at 399.
        assertEquals("399.00", money(next));
        next.findViewById(R.id.ll_confirm_integral_to_cash).performClick();
        // Points entry 1 takes 100 points for 1 yuan, so 399 less 1 gives 398.
        pick(1);
        assertTrue(AppDriver.idleUntil(() -> "398.00".equals(money(next)), 5000));
        assertEquals("100积分抵扣1.0元", text(next, R.id.tv_confirm_integral));
        assertEquals("-100积分", text(next, R.id.tv_confirm_activity_take_off));
    }

    @Test
    public void unpaidStaysUnpaidCancelIsAskedTimeOutIsTold() throws Exception {
        PayActivity pay = payScreen("13710000009", "1003", "100311");
        String orderNo = pay.getIntent().getStringExtra("orderNo");
        // With PaySwitch.paid left false, WeChat pay ends in a cancel toast.
        pay.findViewById(R.id.linear_wx_pay).performClick();
        AppDriver.idleUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // back on the screen the app asks the stand-in again
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(pay);
        AppDriver.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // No activity starts, and the order stays at status 0.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("0", payModel().getOrderStatuss(orderNo, "2").toBlocking().first().getData().getStatus());

        // Back asks before leaving, and its cancel keeps the screen open.
        pay.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("确定要放弃支付吗？"));
        AppDriver.find(ask.getWindow().getDecorView(), "取消").performClick();
        assertFalse(pay.isFinishing());

        // the time to pay ran out at the stand-in meanwhile: back on the screen the app says so
        AppDriver.server().expireOrder(orderNo);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(pay);
        assertTrue(AppDriver.idleUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("订单超时提示"), 5000));
        View timedOut = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppDriver.find(timedOut, "确定").performClick();
        assertTrue(AppDriver.idleUntil(pay::isFinishing, 2000));
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Signs a new member in (with an address if asked) and with the start-up coupons, puts goods
     * in the stand-in's cart, starts the app and lets the home page ask for the order through the
     * JS bridge (gotoConfirmOrder), as the web shop's buy-now does; returns the confirm screen
     * once it shows its prices.
     */
    static ConfirmOrderActivity confirmOrder(String phone, boolean withAddress, String product, String sku, String expressType,
                                             String num) throws Exception {
        UserEntity user = MainScreenTest.signIn(phone, 0);
        AppComponent app = AppLike.getAppComponent();
        // The blocking first() waits for the server's answer, so the coupons exist before the cart
        // is priced.
        new CommonModel(app.serviceManager(), app.cacheManager()).getPromotionInfo(user.getMemberSid()).toBlocking().first();
        if (withAddress) {
            address(user, "张三");
        }
        return confirmOrder(product, sku, expressType, num);
    }

    /** The signed-in member puts goods in the cart and asks for the order from the app's start. */
    static ConfirmOrderActivity confirmOrder(String product, String sku, String expressType, String num) throws Exception {
        UserEntity user = AccountUtils.getUser();
        // the catalogue's supplier and shop of each product
        String supply = product.equals("1001") || product.equals("1002") ? "501" : product.equals("1004") ? "503" : "502";
        String shop = supply.equals("502") ? "1010" : "1004";
        userModel().addToCart(product, supply, shop, sku, user.getMemberSid(), "", expressType, num, "0").toBlocking().first();
        MainActivity main = MainScreenTest.startMain();
        // The home tab's WebView is the one whose client receives the bridge message.
        WebView page = AppDriver.find(MainScreenTest.tab(main, HomeFragment.class).getView(), WebView.class);
        JSONObject message = new JSONObject().put("handlerName", "openNewPageNative").put("data", new JSONObject()
                .put("targetFlag", "gotoConfirmOrder").put("targetId", new JSONObject().put("proDetailSid", sku)
                        .put("productSid", product).put("supplySid", supply).put("shopSid", shop)
                        .put("expressType", expressType).put("num", num)).toString());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://" + URLEncoder.encode(message.toString(), "UTF-8"));
        Intent next = AppDriver.nextStarted(main, 5000);
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        ConfirmOrderActivity confirm = (ConfirmOrderActivity) AppDriver.follow(next);
        // Waits until the total has text so callers see a priced order, then idles 300 ms more.
        assertTrue(AppDriver.idleUntil(() -> money(confirm).length() > 0, 5000));
        AppDriver.idleUntil(() -> false, 300);
        return confirm;
    }

    /** The view walked up from v to the first parent that stop accepts. */
    static View up(View v, java.util.function.Predicate<View> stop) {
        // If stop accepts no ancestor, the walk leaves the view tree and fails with an exception.
        while (!stop.test(v)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Submits the order and returns the pay screen's Intent. */
    static Intent submit(ConfirmOrderActivity confirm) {
        // The confirm button submits, and the next started activity must be the pay screen, within
        // five seconds.
        confirm.mTvConfirm.performClick();
        Intent pay = AppDriver.nextStarted(confirm, 5000);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        return pay;
    }

    /** An order of one piece, submitted; the pay screen once it shows the order. */
    static PayActivity payScreen(String phone, String product, String sku) throws Exception {
        // Always a delivery order with a saved address, express type 1 and one piece.
        PayActivity pay = (PayActivity) AppDriver.follow(submit(confirmOrder(phone, true, product, sku, "1", "1")));
        // The pay screen is ready once the amount to pay has text.
        assertTrue(AppDriver.idleUntil(() -> text(pay, R.id.tv_should_pay).length() > 0, 5000));
        AppDriver.idleUntil(() -> false, 300);
        return pay;
    }

    /** What the pay provider does once a payment went through: calls the shop's notify URL. */
    static void notifyPaid(String payParam) {
        try {
            String orderNo = null;
            String notify = null;
            for (String pair : payParam.split("&")) {
                String[] kv = pair.split("=", 2);
                orderNo = kv[0].equals("out_trade_no") ? kv[1] : orderNo;
                notify = kv[0].equals("notify_url") ? URLDecoder.decode(kv[1], "UTF-8") : notify;
            }
            // A pair without = or a missing notify_url throws here or above. The catch turns that
            // into IllegalStateException, so the test fails with the cause.
            HttpURLConnection c = (HttpURLConnection) new URL(notify).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("{\"out_trade_no\":\"" + orderNo + "\",\"payType\":\"1\"}").getBytes(StandardCharsets.UTF_8));
            }
            // The server must answer with success true, meaning it accepted the payment.
            assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"success\":true"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Turns the picker that is open to the entry at this position and confirms it. */
    public static void pick(int position) {
        // Turns only the latest popup's options picker, so that picker must already be open.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View wheel = window.getContentView().findViewById(R.id.j_optionspicker);
        // Each entry is taken as 40 dp. At this class's xhdpi that is 80 px, so position 2 drags
        // from y 500 to 340.
        float step = 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 500 - position * step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 500 - position * step, 0));
        AppDriver.idleUntil(() -> false, 300);
        // The choice counts only once tv_sure is clicked.
        window.getContentView().findViewById(R.id.tv_sure).performClick();
        AppDriver.idleUntil(() -> false, 100);
    }

    /**
     * Saves an address in Beijing for the member at the server and returns the saved entity from
     * the reply, which tests then pass on as a picker result.
     */
    static DeliveryAddressEntity address(UserEntity user, String name) {
        DeliveryAddressEntity a = new DeliveryAddressEntity();
        a.setMemberSid(user.getMemberSid());
        a.setRecipientName(name);
        a.setMobile(user.getMobile());
        a.setProvince("北京市");
        a.setProvinceSid("110000");
        a.setCity("北京市");
        a.setCitySid("110100");
        a.setAddress("海淀区复兴路69号");
        return userModel().saveAddress(a).toBlocking().first().data;
    }

    static UserModel userModel() {
        AppComponent app = AppLike.getAppComponent();
        return new UserModel(app.serviceManager(), app.cacheManager());
    }

    static PayModel payModel() {
        AppComponent app = AppLike.getAppComponent();
        return new PayModel(app.serviceManager(), app.cacheManager());
    }

    static OrderPresenter presenter(ConfirmOrderActivity confirm) throws Exception {
        // mPresenter is looked up on AppBaseActivity because getDeclaredField searches only the
        // named class. setAccessible lets the test read the field.
        Field f = AppBaseActivity.class.getDeclaredField("mPresenter");
        f.setAccessible(true);
        return (OrderPresenter) f.get(confirm);
    }

    static String money(ConfirmOrderActivity confirm) {
        return String.valueOf(confirm.mTvMoney.getText());
    }

    static String text(Activity activity, int id) {
        return String.valueOf(((android.widget.TextView) activity.findViewById(id)).getText());
    }

    static List<String> texts(Activity activity) {
        // Idles 100 ms first so pending updates reach the views before their texts are collected.
        AppDriver.idleUntil(() -> false, 100);
        return texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View view) {
        return AppDriver.texts(view);
    }
}
