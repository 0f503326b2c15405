/*
 * Drives the shop-guide screens end to end under Robolectric. Each test starts either from the
 * main screen or from an Intent built like the guide sign-in's. It then taps and types through the
 * real views and checks what shows, which Intent starts, which toast appears, and what the server
 * behind AppDriver.server() now holds. The helpers keep no state of their own. They build on
 * AppDriver's view search and its bounded idling of the main looper. GuideModel instances from
 * model() read server state back through blocking RxJava calls on the app component's managers.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltatro.android_m.AppDriver;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.GuideEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.vp.lrd.LRDActivity;
import com.beltatro.android_m.vp.main.store.StoreFragment;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.android_m.vp.main.MainFragment;
import com.beltatro.android_m.vp.main.MainScreenTest;
import com.beltatro.android_m.vp.search.SearchActivity;
import com.beltatro.android_m.vp.order.ConfirmOrderActivity;
import com.beltatro.android_m.widget.popupwindow.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop-guide screens, each job from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideJobsTest {

    /**
     * Builds a fresh GuideModel on the app component's service and cache managers on each call, so
     * a test can query the server directly and compare the answer with what a screen shows.
     */
    private static GuideModel model() {
        AppComponent app = AppLike.getAppComponent();
        return new GuideModel(app.serviceManager(), app.cacheManager());
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static boolean shows(View root, String text) {
        return AppDriver.find(root, text) != null;
    }

    /**
     * Idles for up to five seconds until the text appears, then asserts. The failure message lists
     * every text on screen, so a missing label can be told apart from one whose wording changed.
     */
    private static void waitFor(View root, String text) {
        AppDriver.idleUntil(() -> shows(root, text), 5000);
        assertTrue(text + " not in " + AppDriver.texts(root), shows(root, text));
    }

    /** Taps the row or button that shows this text (the nearest clickable view around it). */
    private static void tap(View root, String text) {
        View v = AppDriver.find(root, text);
        assertNotNull(text + " not in " + AppDriver.texts(root), v);
        // Climbs from the matched text to the first ancestor that has a click listener, because
        // the label is often a plain TextView inside a clickable row. If no ancestor has one, the
        // walk leaves the view tree and fails with an exception.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Idles 300 ms so that work the click posts, such as starting an activity or opening a
        // popup, has run before the caller looks.
        AppDriver.idleUntil(() -> false, 300);
    }

    private static View popup() {
        // Takes the latest popup the application has shown, so it must follow the tap that opens
        // the wanted one. The 300 ms idle lets its content settle before callers search it.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.idleUntil(() -> false, 300);
        return w.getContentView();
    }

    /** Main screen, the store tab's search box, the guide keyword: the guide's product list. */
    private static AllProductListActivity allProducts() {
        MainActivity main = MainScreenTest.startMain();
        MainScreenTest.tapTab(main, MainFragment.STORE);
        View store = MainScreenTest.tab(main, StoreFragment.class).getView();
        // Gives the store tab a second to load before its search box is tapped and the search
        // activity it starts is followed.
        AppDriver.idleUntil(() -> false, 1000);
        Activity search = AppDriver.follow(MainScreenTest.tap(main, store.findViewById(R.id.rl_search_container)));
        EditText box = AppDriver.find(root(search), EditText.class);
        box.setText("导购推荐");
        // The IME search action plays the keyboard's search key, which starts the product list as
        // the next activity.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AllProductListActivity list = (AllProductListActivity) AppDriver.follow(AppDriver.nextStarted(search, 3000));
        // Waits for a known product, so callers get a list that has finished its first load.
        waitFor(root(list), "轻量防泼水冲锋衣");
        return list;
    }

    /** The detail page of the trail jacket, opened from the guide's product list. */
    private static SingleProductActivity jacket() {
        AllProductListActivity list = allProducts();
        tap(root(list), "轻量防泼水冲锋衣");
        SingleProductActivity detail = (SingleProductActivity) AppDriver.follow(AppDriver.nextStarted(list, 3000));
        // Seven pieces is the stock shown before any colour or size is chosen. Waiting for it
        // means the detail request has answered.
        waitFor(root(detail), "库存7件");
        return detail;
    }

    /** The Intent the Owner tab's guide sign-in builds for this screen. */
    private static Intent signedInGuide(Class<? extends Activity> screen) {
        AppDriver.server();
        // Signs guide G1001 in at the server with a blocking call and copies into the Intent the
        // fields these screens read. shopSid and supplySid are turned into strings by
        // concatenating with an empty string.
        GuideEntity.DataBean.ObjBean obj = model().guideLogin("G1001").toBlocking().first().getData().getObj();
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("guideId", "G1001")
                .putExtra("supplyName", obj.getSupplyName()).putExtra("shopSid", "" + obj.getShopSid())
                .putExtra("supplySid", "" + obj.getSupplySid()).putExtra("mobile", obj.getMobile())
                .putExtra("shopName", obj.getShopName()).putExtra("brandList", (Serializable) obj.getBrandList());
    }

    /** Opens the wheel behind this view, turns it to the entry at index, and confirms. */
    private static void pick(Activity a, int viewId, int index) {
        a.findViewById(viewId).performClick();
        View wheelWindow = popup();
        WheelView wheel = AppDriver.find(wheelWindow, WheelView.class);
        // One wheel entry is taken as 40 dp tall. With density 2 that is 80 px, so index 1 drags
        // the finger from y 400 to 320. Index 0 lifts the finger where it went down, leaving the
        // first entry chosen.
        float step = 40 * a.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400 - index * step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 400 - index * step, 0));
        AppDriver.idleUntil(() -> false, 300);
        // The wheel's choice takes effect only once the popup's confirm button is clicked.
        wheelWindow.findViewById(R.id.tv_sure).performClick();
        AppDriver.idleUntil(() -> false, 300);
    }

    private static void toast(String text) {
        // Waits until the latest toast carries exactly this text. An earlier toast with other
        // wording keeps the wait going until the five seconds pass and the assert fails.
        AppDriver.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static String post(String path, String json) throws Exception {
        // Posts raw JSON to a path under the server's URL, for steps no screen here drives. A 4xx
        // or 5xx status makes getInputStream throw, which fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server().url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void allProductsShowSectionsCategoriesAndLoadMore() throws Exception {
        AllProductListActivity list = allProducts();
        View root = root(list);
        for (String s : new String[]{"缓震跑步鞋", "野径", "599.00", "女装", "森屿", "男装", "全部分类", "当季分类"}) {
            waitFor(root, s);
        }
        android.widget.ImageView slide = AppDriver.find(list.findViewById(R.id.productlist_banner), android.widget.ImageView.class);
        // The banner's first image must receive a drawable, which shows that the picture request
        // completed.
        assertTrue(AppDriver.idleUntil(() -> slide.getDrawable() != null, 5000));
        AppDriver.screenshot(list, "guide_all_products");

        tap(root, "男装");
        // A category tile opens search and passes the category's name as categorySid.
        Intent search = AppDriver.nextStarted(list, 2000);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("男装", search.getStringExtra("categorySid"));

        // The drop-down button opens a menu popup. Its daily-new entry starts a web page, and only
        // the end of that page's URL is checked.
        list.findViewById(R.id.productlist_linear_down).performClick();
        tap(popup(), "每日上新");
        AppDriver.idleUntil(() -> false, 1200);
        assertTrue(AppDriver.nextStarted(list, 2000).getStringExtra("url").endsWith("/dailyNew.html"));

        // scrolled to the end: the next page is asked for; the stand-in has no more
        View refresh = list.findViewById(R.id.swipe_refresh_layout);
        ((android.view.ViewGroup) refresh).getChildAt(0).scrollTo(0, 100000);
        // Scrolls the list to its end, then drags upward on the swipe layout from y 300 to 100
        // without lifting the finger. That gesture at the list's end is what asks for the next
        // page.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        // list.page becomes 2 once the second page has been requested.
        AppDriver.idleUntil(() -> list.page == 2, 3000);
        assertEquals(2, list.page);
        assertEquals(4, list.datalist.size());
    }

    @Test
    public void detailShowsStockPerColourAndSize() throws Exception {
        SingleProductActivity detail = jacket();
        View root = root(detail);
        for (String s : new String[]{"¥599.00", "吊牌价： ¥999.00", "野径专柜", "回龙观店四层", "分享", "购物车", "加入购物车", "立即购买", "送货上门"}) {
            waitFor(root, s);
        }
        AppDriver.screenshot(detail, "guide_detail");
        // XL shows 2 in stock. Choosing the other colour removes XL from the sizes, and L in that
        // colour shows 3.
        tap(root, "XL");
        waitFor(root, "库存2件");
        tap(root, "橄榄绿");
        assertFalse(shows(root, "XL"));
        tap(root, "L");
        waitFor(root, "库存3件");
    }

    @Test
    public void addToCartNeedsSignInThenFillsTheCartBuyNowConfirmsAndShareOpens() throws Exception {
        SingleProductActivity detail = jacket();
        // Adding to the cart while signed out: confirming the spec sheet sends the user to sign-in
        // instead of adding.
        detail.findViewById(R.id.singleproduct_addshoppingcart).performClick();
        tap(popup(), "确定");
        assertEquals(LRDActivity.class.getName(), AppDriver.nextStarted(detail, 2000).getComponent().getClassName());

        UserEntity user = MainScreenTest.signIn("13612341701", 0);
        // After sign-in, popup() takes the latest sheet, and the shop chosen there decides the
        // cart group read back below.
        View sheet = popup();
        tap(sheet, "来广营店");
        tap(sheet, "确定");
        toast("商品加入购物车");
        // Reads the cart back from the server. Shop sid 1008 and express type 0 show that the
        // sheet's choices were sent.
        List<CartItemsEntity> cart = model().getShoppingcart(user.getMemberSid(), user.getMobile()).toBlocking().first().data;
        assertEquals("1008", cart.get(0).getShopSid());
        assertEquals("0", cart.get(0).getExpressType());
        assertEquals("轻量防泼水冲锋衣", cart.get(0).getCartItems().get(0).getName());
        // at the price the detail shows
        assertEquals(((TextView) detail.findViewById(R.id.singleproduct_currentPrice)).getText().toString(),
                "¥" + cart.get(0).getCartItems().get(0).getPromotionPrice());

        // Buy now, with the sheet confirmed, goes to ConfirmOrderActivity, since the member is now
        // signed in.
        detail.findViewById(R.id.singleproduct_buy).performClick();
        tap(popup(), "确定");
        Intent confirm = AppDriver.nextStarted(detail, 5000);
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());

        // the share icon at the right of the title bar
        ((android.view.ViewGroup) detail.getTitleHeaderBar()).getChildAt(2).performClick();
        // The share dialog's copy-link entry puts the product's web address on the clipboard. Only
        // its prefix is checked below.
        tap(root(ShadowDialog.getLatestDialog().getWindow()), "复制链接");
        toast("成功复制到粘贴板");
        android.content.ClipboardManager clip = (android.content.ClipboardManager) detail.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getText().toString().startsWith("https://app.mall.example/cms/h5/product/detail.html?productSid=1003&title=轻量防泼水冲锋衣"));
    }

    @Test
    public void counterPageListsItsProductsAndOpensItsCoupons() throws Exception {
        SingleProductActivity detail = jacket();
        // The counter row on the detail page opens that counter's own product list.
        detail.findViewById(R.id.singleproduct_cabinetTable).performClick();
        Activity counter = AppDriver.follow(AppDriver.nextStarted(detail, 2000));
        View root = root(counter);
        for (String s : new String[]{"野径专柜", "在售商品2个", "轻量防泼水冲锋衣", "缓震跑步鞋", "领取品牌优惠券"}) {
            waitFor(root, s);
        }
        // the banner shows the counter's own picture
        assertEquals(1, AppDriver.find(counter.findViewById(R.id.productlistbyparam_banner), ViewPager.class).getAdapter().getCount());
        AppDriver.screenshot(counter, "guide_counter");
        tap(root, "领取品牌优惠券");
        // The coupon button passes the brand's name as brandRoll.
        Intent coupons = AppDriver.nextStarted(counter, 2000);
        assertEquals(CouponInfoActivity.class.getName(), coupons.getComponent().getClassName());
        assertEquals("野径", coupons.getStringExtra("brandRoll"));
    }

    @Test
    public void couponIsClaimedOncePerMember() throws Exception {
        SingleProductActivity detail = jacket();
        detail.findViewById(R.id.singleproduct_cabinetTable).performClick();
        Activity counter = AppDriver.follow(AppDriver.nextStarted(detail, 2000));
        waitFor(root(counter), "野径专柜");
        tap(root(counter), "领取品牌优惠券");
        Activity coupons = AppDriver.follow(AppDriver.nextStarted(counter, 2000));
        // The coupon list is ready once this coupon code shows.
        waitFor(root(coupons), "9GAGVGH50");
        AppDriver.screenshot(coupons, "guide_coupons");

        tap(root(coupons), "9GAGVGH50");
        tap(root(ShadowDialog.getLatestDialog().getWindow()), "确定领取");
        // Claiming while signed out sends the user to sign-in first.
        assertEquals(LRDActivity.class.getName(), AppDriver.nextStarted(coupons, 2000).getComponent().getClassName());

        MainScreenTest.signIn("13612341702", 0);
        // The same member claims twice. The first dialog answers with success, the second says the
        // coupon was already taken. Each claim opens a new dialog, so the latest one is read each
        // time.
        for (String answer : new String[]{"领取成功", "您已领取过该券"}) {
            tap(root(coupons), "9GAGVGH50");
            tap(root(ShadowDialog.getLatestDialog().getWindow()), "确定领取");
            AppDriver.idleUntil(() -> shows(root(ShadowDialog.getLatestDialog().getWindow()), answer), 5000);
            assertTrue(shows(root(ShadowDialog.getLatestDialog().getWindow()), answer));
        }
    }

    /**
     * Overload for dialogs, which carry their own window.
     */
    private static View root(android.view.Window w) {
        return w.getDecorView();
    }

    @Test
    public void editGoodsQueriesTheCounterAndTakesOneOffTheShelf() throws Exception {
        // AppDriver.launch starts the screen directly with the guide's Intent, skipping the
        // sign-in screens.
        Activity edit = AppDriver.launch(EditGoodsActivity.class, signedInGuide(EditGoodsActivity.class));
        View root = root(edit);
        // Brand entry 0 and state entry 1, which the screen shows as on-shelf, set the query's
        // filters.
        pick(edit, R.id.guide_edit_brandsid_img, 0);
        pick(edit, R.id.guide_edit_state_img, 1);
        assertEquals("已上架", ((TextView) edit.findViewById(R.id.guide_edit_state)).getText().toString());
        tap(root, "查询");
        waitFor(root, "羊毛混纺双面大衣");
        AppDriver.screenshot(edit, "guide_edit_goods");

        tap(root, "羊毛混纺双面大衣");
        // A row is picked before taking it off the shelf, and the next query no longer lists it.
        tap(root, "下架");
        toast("下架成功");
        tap(root, "查询");
        AppDriver.idleUntil(() -> !shows(root, "羊毛混纺双面大衣"), 5000);
        assertFalse(shows(root, "羊毛混纺双面大衣"));
        // the new query has no row picked, so nothing is taken down
        tap(root, "下架");
        toast("请选择商品");
    }

    @Test
    public void recommendPutsTheGoodsBackOnTheShelfWithPhotos() throws Exception {
        Activity edit = AppDriver.launch(EditGoodsActivity.class, signedInGuide(EditGoodsActivity.class));
        pick(edit, R.id.guide_edit_brandsid_img, 0);
        pick(edit, R.id.guide_edit_state_img, 1);
        tap(root(edit), "查询");
        waitFor(root(edit), "真丝印花衬衫");
        tap(root(edit), "真丝印花衬衫");
        tap(root(edit), "推荐商品");
        Activity push = AppDriver.follow(AppDriver.nextStarted(edit, 2000));
        waitFor(root(push), "真丝印花衬衫  ¥399");

        android.widget.GridView grid = push.findViewById(R.id.mgv_refund_gridView);
        // The first grid cell opens the photo picker, whose result is fed back below.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent picker = AppDriver.nextStarted(push, 2000);
        // A 4x4 PNG in a temp file is the chosen photo. It is handed back as the picker's result
        // under SELECTED_PHOTOS.
        File photo = File.createTempFile("shirt", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> photos = new ArrayList<>(List.of(photo.getPath()));
        shadowOf(push).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        // Ticks the confirmation that the goods and photos were checked, then submits.
        tap(root(push), "商品信息与图片已核对");
        AppDriver.screenshot(push, "guide_push_grounding");
        tap(root(push), "提交上架");
        toast("上架成功");
        assertTrue(push.isFinishing());
        // After the upload, the guide's product query at the server lists the shirt again.
        assertTrue(model().findProductList("501", "1004", "2", "", "11").toBlocking().first().getData().getRows()
                .stream().anyMatch(row -> "真丝印花衬衫".equals(row.getProName())));
    }

    @Test
    public void salesRecordPagesThroughTheGuidesPaidSales() throws Exception {
        UserEntity user = MainScreenTest.signIn("13612341703", 0);
        // Puts two shirts in the member's cart under guide G1001. It then confirms and pays the
        // order through the server's own endpoints, so the guide has one paid sale to find.
        model().addToCart("1002", "501", "1004", "100201", user.getMemberSid(), "G1001", "0", "2", "2", "1", "真丝印花衬衫")
                .toBlocking().first();
        String order = post("center/order/confirmOrder", "{\"memberSid\":" + user.getMemberSid()
                + ",\"expressType\":0,\"shopSid\":\"1004\",\"products\":[{\"proDetailSid\":100201,\"productSid\":1002,\"num\":2}]}");
        // Pulls orderNo out of the JSON reply with a regex that replaces the whole body by the
        // captured group.
        String orderNo = order.replaceAll(".*\"orderNo\":\"([^\"]+)\".*", "$1");
        post("pay/notify", "{\"orderNo\":\"" + orderNo + "\"}");

        Activity sales = AppDriver.launch(SalesRecordActivity.class, signedInGuide(SalesRecordActivity.class));
        View root = root(sales);
        // Supplier and brand are the first entries of their wheels.
        pick(sales, R.id.salesrecord_img_supplySid, 0);
        pick(sales, R.id.salesrecord_img_brandSid, 0);
        // the date picker opens on a day up to a month back
        TextView start = sales.findViewById(R.id.salesrecord_text_startTime);
        start.performClick();
        // Confirming the date picker without turning it takes the day it opens on. Only the
        // yyyy-MM-dd form is checked, because that day varies.
        popup().findViewById(R.id.smhqmall_pw_confirm).performClick();
        assertTrue(start.getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        tap(root, "查询");
        waitFor(root, orderNo);
        // two pieces in the one line
        waitFor(root, "合计数量:2");
        assertTrue(AppDriver.texts(root).containsAll(List.of("森屿专柜", "森屿", "真丝印花衬衫")));
        AppDriver.screenshot(sales, "guide_sales_record");
        // The next page no longer lists this order, and going back lists it again.
        tap(root, "下一页");
        AppDriver.idleUntil(() -> !shows(root, orderNo), 5000);
        assertFalse(shows(root, orderNo));
        tap(root, "上一页");
        waitFor(root, orderNo);

        // an end before today leaves today's sale out
        TextView end = sales.findViewById(R.id.salesrecord_text_endTime);
        end.performClick();
        popup().findViewById(R.id.smhqmall_pw_confirm).performClick();
        tap(root, "查询");
        // ISO dates compare correctly as strings. So an end date before today expects a total of
        // 0, and any other end expects 2, whichever day the picker opens on.
        waitFor(root, end.getText().toString().compareTo(java.time.LocalDate.now().toString()) < 0 ? "合计数量:0" : "合计数量:2");
    }
}
