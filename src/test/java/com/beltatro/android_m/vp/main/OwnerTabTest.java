/*
 * Covers the signed-in Owner tab and the screens its entries open. Graphics are native and the
 * screen is a fixed 360x640dp xhdpi, so screenshots and bitmaps are really drawn. owner signs a
 * member in, starts the main screen and selects the tab. view finds a view inside OwnerFragment,
 * and open taps it, follows the Intent and waits for the new screen. Tests that need existing
 * posts, favourites, brands or points use SEEDED; the others each use their own phone number.
 */
package com.beltatro.android_m.vp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.beltatro.android_m.AppDriver;
import com.beltatro.android_m.R;
import com.beltatro.android_m.api.Api;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.ConfirmOrderInitParam;
import com.beltatro.android_m.entity.ConfirmOrderProductParam;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.model.OrderModel;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.vp.brand.BrandActivity;
import com.beltatro.android_m.vp.coupon.CouponActivity;
import com.beltatro.android_m.vp.main.owner.MyQRCodeActivity;
import com.beltatro.android_m.vp.main.owner.OwnerFragment;
import com.beltatro.android_m.vp.main.owner.SignActivity;
import com.beltatro.android_m.vp.main.owner.collectattention.CollectAndAttentionActivity;
import com.beltatro.android_m.vp.main.owner.guide.EditGoodsActivity;
import com.beltatro.android_m.vp.main.owner.guide.SalesRecordActivity;
import com.beltatro.android_m.vp.main.owner.integral.IntegralRecordActivity;
import com.beltatro.android_m.vp.main.talent.activity.PublishTalentActivity;
import com.beltatro.android_m.vp.main.talent.activity.TalentShareActivity;
import com.beltatro.android_m.vp.main.talent.activity.TalentShareDetailActivity;
import com.beltatro.android_m.vp.msg.PrivateMsgActivity;
import com.beltatro.android_m.vp.setting.SettingActivity;
import com.beltatro.android_m.vp.setting.deliveryaddress.DeliveryAddressActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Owner tab and the screens it opens, from the app's start, signed in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OwnerTabTest {

    /** The seeded member: a post, two favourite goods, a followed brand, messages. */
    static final String SEEDED = "13700000001";

    @Before
    public void clockIsToday() {
        // the host's clock starts at 1970; the calendar screens read it
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    /** Signs in, starts the app and chooses the Owner tab; returns the main screen. */
    static MainActivity owner(String phone) {
        // The account must exist before startMain so the tab opens signed in, and 0 leaves the
        // cart empty.
        MainScreenTest.signIn(phone, 0);
        MainActivity main = MainScreenTest.startMain();
        MainScreenTest.tapTab(main, MainFragment.OWNER);
        // Gives the Owner tab a full second to load before callers read it.
        AppDriver.idleUntil(() -> false, 1000);
        return main;
    }

    static View view(MainActivity main, int id) {
        // Looks only inside OwnerFragment's view, not the whole screen.
        return MainScreenTest.tab(main, OwnerFragment.class).getView().findViewById(id);
    }

    /** Taps an Owner tab entry, starts the screen it opens and lets it load. */
    static Activity open(MainActivity main, int id) {
        // Waits 1500 ms after following so the opened screen can load its data.
        Activity a = AppDriver.follow(MainScreenTest.tap(main, view(main, id)));
        AppDriver.idleUntil(() -> false, 1500);
        return a;
    }

    static String opened(Intent i) {
        // Joins the class name and any url extra with a space; a WebViewActivity with url U gives
        // "...WebViewActivity U". The entry table's strings are matched against the end of this.
        return i.getComponent().getClassName() + (i.hasExtra("url") ? " " + i.getStringExtra("url") : "");
    }

    @Test
    public void headerShowsRefreshedUserAndPendingOrderBadges() throws Exception {
        // One piece goes into the cart and is then ordered through OrderModel, which is what the
        // unpaid-orders badge reflects.
        UserEntity user = MainScreenTest.signIn("13612341201", 1);
        AppComponent app = AppLike.getAppComponent();
        // The product line reuses the product and detail ids that signIn put in the cart, with
        // quantity 1.
        ConfirmOrderProductParam p = new ConfirmOrderProductParam();
        p.setProDetailSid(100102L);
        p.setProductSid(1001L);
        p.setNum(1);
        ConfirmOrderInitParam order = new ConfirmOrderInitParam();
        order.setMemberSid(Long.valueOf(user.getMemberSid()));
        order.setExpressType(0);
        order.setShopSid("1004");
        order.setProducts(Collections.singletonList(p));
        new OrderModel(app.serviceManager(), app.cacheManager()).confirmOrder(order).toBlocking().first();
        // An outdated nickname is saved locally, so the nickname checked below can only come from
        // a refreshed user.
        user.nickName = "旧昵称";
        AccountUtils.saveUser(user);

        MainActivity main = MainScreenTest.startMain();
        MainScreenTest.tapTab(main, MainFragment.OWNER);
        View header = view(main, R.id.aavg_owner_header);
        // The header must come to show the server's nickname, not the saved one, within 5000 ms.
        AppDriver.idleUntil(() -> AppDriver.texts(header).contains("用户1201"), 5000);
        AppDriver.screenshot(main, "owner-tab");
        assertTrue(AppDriver.texts(header).toString(), AppDriver.texts(header).containsAll(List.of("用户1201", "普通会员", "13612341201")));
        // Only the unpaid entry has a pending order, so only its badge is VISIBLE and the other
        // two stay INVISIBLE.
        assertEquals(View.VISIBLE, view(main, R.id.osv_unpay).findViewById(R.id.iv_messge_count).getVisibility());
        assertEquals(View.INVISIBLE, view(main, R.id.osv_unget).findViewById(R.id.iv_messge_count).getVisibility());
        assertEquals(View.INVISIBLE, view(main, R.id.osv_distribute).findViewById(R.id.iv_messge_count).getVisibility());
    }

    @Test
    public void myPostsGridOpensThePostAndTheCameraCellPublishing() {
        MainActivity main = owner(SEEDED);
        RecyclerView grid = AppDriver.find(view(main, R.id.rl_recyclerview), RecyclerView.class);
        // The grid's first cell is the camera cell, and the seeded post follows it, giving two
        // items.
        AppDriver.idleUntil(() -> grid.getAdapter().getItemCount() >= 2, 5000);
        assertEquals(2, grid.getAdapter().getItemCount());
        Intent post = MainScreenTest.tap(main, grid.getChildAt(1).findViewById(R.id.tbv_write_photo));
        assertEquals(TalentShareDetailActivity.class.getName(), post.getComponent().getClassName());

        View camera = AppDriver.find(grid.getChildAt(0), "发布笔记");
        // Without camera permission the camera cell starts the permission screen. Once the
        // permission is granted, the same tap starts publishing directly.
        assertEquals("com.beltatro.android_m.permission.PermissionActivity", MainScreenTest.tap(main, camera).getComponent().getClassName());
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        assertEquals(PublishTalentActivity.class.getName(), MainScreenTest.tap(main, camera).getComponent().getClassName());
    }

    @Test
    public void entriesOpenWhatTheCodeOpens() {
        MainActivity main = owner("13612341202");
        // Each row pairs a view id with the end of opened's string for the Intent that view
        // starts, so web entries also match on their url.
        Object[][] entries = {
                {R.id.osv_unpay, "WebViewActivity " + Api.H5_ORDER_UNPAY},
                {R.id.osv_unget, "WebViewActivity " + Api.H5_ORDER_UNRECEIVER},
                {R.id.osv_distribute, "WebViewActivity " + Api.H5_ORDER_ONTHEWAY},
                {R.id.osv_order_refund, "WebViewActivity " + Api.H5_ORDER_REFUND},
                {R.id.osv_order_rubbish, "WebViewActivity " + Api.H5_ORDER_RECYCLE},
                {R.id.osv_allorder, "WebViewActivity " + Api.H5_ORDER_ALL},
                {R.id.osv_points, "WebViewActivity " + Api.H5_JIFEN},
                {R.id.osv_help, "WebViewActivity " + Api.H5_HELP},
                {R.id.osv_club, "WebViewActivity https://app.store.example/cms/vip.html"},
                {R.id.osv_coupon, CouponActivity.class.getName()},
                {R.id.osv_favorites, CollectAndAttentionActivity.class.getName()},
                {R.id.osv_address, DeliveryAddressActivity.class.getName()},
                {R.id.civ_owner_setting, SettingActivity.class.getName()},
                {R.id.osv_personal, SettingActivity.class.getName()},
                {R.id.osv_bindphone, SettingActivity.class.getName()},
                {R.id.rl_owner_msg, PrivateMsgActivity.class.getName()},
                {R.id.tv_report_enter, SignActivity.class.getName()},
                {R.id.osv_share, TalentShareActivity.class.getName()},
        };
        for (Object[] e : entries) {
            String got = opened(MainScreenTest.tap(main, view(main, (Integer) e[0])));
            assertTrue(got, got.endsWith((String) e[1]));
        }
        // osv_bindphone opens SettingActivity like the other two setting entries but with
        // open_type 2. The -1 would show that the extra is missing.
        Intent setting = MainScreenTest.tap(main, view(main, R.id.osv_bindphone));
        assertEquals(2, setting.getIntExtra("open_type", -1));
        view(main, R.id.owner_cabinetmanagement).performClick();
        assertEquals("小尚正在努力开发中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailySignInMarksTodayOnceAndCountsTheDays() throws Exception {
        MainActivity main = owner("13612341203");
        Activity sign = open(main, R.id.tv_report_enter);
        View root = sign.getWindow().getDecorView();
        // The calendar title is built from the year and month without zero padding. For year Y and
        // month 3 it reads Y年3月.
        LocalDate today = LocalDate.now();
        assertTrue(AppDriver.texts(root).contains(today.getYear() + "年" + today.getMonthValue() + "月"));
        View button = sign.findViewById(R.id.sign);
        assertTrue(AppDriver.texts(root).contains("签到"));
        button.performClick();
        AppDriver.idleUntil(() -> AppDriver.texts(root).contains("已连续签到1天"), 5000);
        AppDriver.screenshot(sign, "sign");
        assertTrue(AppDriver.texts(root).toString(), AppDriver.texts(root).contains("已连续签到1天"));
        // The grid child index is the day of the month minus one, so the 5th is child 4.
        View day = ((android.widget.GridView) sign.findViewById(R.id.myDate)).getChildAt(today.getDayOfMonth() - 1);
        assertEquals(View.VISIBLE, day.findViewById(R.id.iv_sign).getVisibility());

        // signed already: the screen opened again only shows the count
        Activity again = open(main, R.id.tv_report_enter);
        assertTrue(AppDriver.texts(again.getWindow().getDecorView()).contains("已连续签到1天"));
    }

    @Test
    public void favouriteGoodsListFillsSuppliesRemovesAndOpens() throws Exception {
        MainActivity main = owner(SEEDED);
        Activity collect = open(main, R.id.osv_favorites);
        View root = collect.getWindow().getDecorView();
        // The list is filled once a remove-favourite label appears, allowing up to 5000 ms.
        AppDriver.idleUntil(() -> AppDriver.texts(root).contains("取消收藏"), 5000);
        AppDriver.screenshot(collect, "favourites");
        List<String> texts = AppDriver.texts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("收藏", "关注", "【6折】轻量防泼水冲锋衣", "【5.6折】羊毛混纺双面大衣")));
        RecyclerView list = AppDriver.find(root, RecyclerView.class);
        Intent detail = MainScreenTest.tap(collect, list.getChildAt(0));
        // The detail url must carry both the product and the supply id of the first favourite.
        assertTrue(detail.getStringExtra("url"), detail.getStringExtra("url").contains("1001") && detail.getStringExtra("url").contains("501"));

        // After its remove button is tapped, the first row's item disappears, and the whole window
        // text must equal this sequence, prices included.
        list.getChildAt(0).findViewById(R.id.iv_goods_collect).performClick();
        AppDriver.idleUntil(() -> !AppDriver.texts(root).contains("【5.6折】羊毛混纺双面大衣"), 5000);
        assertEquals(List.of("返回", "收藏", "关注", "下拉刷新", "【6折】轻量防泼水冲锋衣", "¥", "599.00", "¥", "999.00", "取消收藏"),
                AppDriver.texts(root));
    }

    @Test
    public void followedBrandsListOpensAndUnfollows() {
        MainActivity main = owner(SEEDED);
        Activity collect = open(main, R.id.osv_favorites);
        View root = collect.getWindow().getDecorView();
        // The follow tab shows a second list within the same screen.
        collect.findViewById(R.id.tv_title_attention).performClick();
        AppDriver.idleUntil(() -> AppDriver.texts(root).contains("野径"), 5000);
        View row = AppDriver.find(root, "野径");
        assertNotNull(AppDriver.texts(root).toString(), row);
        // The brand row is the label's parent, and tapping it opens BrandActivity.
        Intent brand = MainScreenTest.tap(collect, (View) row.getParent());
        assertEquals(BrandActivity.class.getName(), brand.getComponent().getClassName());

        ((View) row.getParent()).findViewById(R.id.iv_brand_attention).performClick();
        AppDriver.idleUntil(() -> !AppDriver.texts(root).contains("野径"), 5000);
        // With no brands left, the screen shows its empty-state texts and a button to browse.
        assertEquals(List.of("返回", "收藏", "关注", "暂无数据", "-暂未关注品牌-", "去逛逛"), AppDriver.texts(root));
    }

    @Test
    public void pointsRecordQrCodeAndCouponTabs() throws Exception {
        MainActivity main = owner(SEEDED);
        // Launched directly. owner has already signed in SEEDED, whose points history and total
        // fill the screen.
        Activity points = AppDriver.launch(IntegralRecordActivity.class, null);
        AppDriver.idleUntil(() -> false, 1000);
        AppDriver.screenshot(points, "points");
        assertTrue(AppDriver.texts(points.getWindow().getDecorView()).containsAll(List.of("小明0", "小明1", "积分规则", "共230积分")));

        Activity qr = AppDriver.launch(MyQRCodeActivity.class, null);
        ImageView code = qr.findViewById(R.id.iv_code);
        // The QR image is set asynchronously, so the test waits until the ImageView holds a
        // BitmapDrawable.
        AppDriver.idleUntil(() -> code.getDrawable() instanceof BitmapDrawable, 5000);
        Bitmap b = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // The pixels are read as ARGB ints and decoded with ZXing, and the code must carry this
        // member's sid.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        assertEquals("memberSid=20001", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText());

        // The coupon screen keeps two fragments under tags "0" and "1", and "1", the member's
        // coupons, is shown first.
        AppCompatActivity coupon = (AppCompatActivity) open(main, R.id.osv_coupon);
        AppDriver.screenshot(coupon, "coupon");
        assertEquals(Api.H5_MY_COUPON, MainScreenTest.loadedUrl(coupon.getSupportFragmentManager().findFragmentByTag("1")));
        // Choosing the claim-centre tab shows fragment "0" and only hides "1", which stays in the
        // manager.
        AppDriver.find(coupon.getWindow().getDecorView(), "领券中心").performClick();
        AppDriver.idleUntil(() -> false, 500);
        Fragment get = coupon.getSupportFragmentManager().findFragmentByTag("0");
        assertEquals(Api.H5_GET_COUPON, MainScreenTest.loadedUrl(get));
        assertTrue(coupon.getSupportFragmentManager().findFragmentByTag("1").isHidden());
    }

    /** Types a guide id into the dialog an entry opens and confirms it. */
    private static void guideSignIn(MainActivity main, int entry, String guideId) {
        // Tapping the entry opens the guide dialog. The id goes into its field, and the positive
        // button submits it.
        view(main, entry).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.guide_edit)).setText(guideId);
        d.findViewById(R.id.guide_btn_positive).performClick();
    }

    @Test
    public void guideSignInOpensGuideScreensUnknownIdIsRefused() {
        MainActivity main = owner("13612341204");
        // A known guide id opens the edit screen with that id and its shop, 1004, as extras.
        guideSignIn(main, R.id.owner_editgoods, "G1001");
        Intent edit = AppDriver.nextStarted(main, 5000);
        assertEquals(EditGoodsActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("G1001", edit.getStringExtra("guideId"));
        assertEquals("1004", edit.getStringExtra("shopSid"));

        guideSignIn(main, R.id.owner_salesrecord, "G1002");
        assertEquals(SalesRecordActivity.class.getName(), AppDriver.nextStarted(main, 5000).getComponent().getClassName());

        // An unknown id starts nothing and shows a failure toast, which may take up to 5000 ms to
        // appear.
        guideSignIn(main, R.id.owner_salesrecord, "G9999");
        AppDriver.idleUntil(() -> "失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
