/*
 * Covers three features reached from the main screen or a web page through the JS bridge. The scan
 * helper feeds a decoded code to ZBarView and waits for the next started intent, so one test can
 * check goods lookups, a talent screen, refusals and repeated scans. The map test fakes a GPS fix
 * and installs map packages one at a time, so each branch shows: no map app, one, then two. The
 * chat test checks that the member's mobile and sid reach KfStartHelper.
 */
package com.beltatro.android_m.vp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.beltatro.android_m.AppDriver;
import com.beltatro.android_m.R;
import com.beltatro.android_m.api.Api;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.vp.main.home.ScanActivity;
import com.beltatro.android_m.vp.main.talent.activity.TalentShareActivity;
import com.m7.imkfsdk.KfStartHelper;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Scan a code, the store map with navigation, the service chat from a page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScanMapChatTest {

    /** The camera sees this code; returns the screen the scanner opens, or null. */
    private static Intent scan(ScanActivity scanner, String code) {
        ((ZBarView) scanner.findViewById(R.id.zxingview)).scan(code);
        // Waits up to 3000 ms for a started intent and returns null if none came, which is how
        // refused codes are detected.
        return AppDriver.nextStarted(scanner, 3000);
    }

    private static String detail(String productSid, String supplySid) {
        // The third and fourth format arguments are fixed at "1" and an empty string for every
        // expected goods URL.
        return String.format(Api.H5_GOOD_DETAIL, productSid, supplySid, "1", "");
    }

    @Test
    public void scannedCodesOpenTheGoodsOrTheTalentOrTellWhyNot() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = MainScreenTest.startMain();
        // The tapped main-screen toggle opens the scanner; its intent is followed to a
        // ScanActivity.
        Intent open = MainScreenTest.tap(main, main.findViewById(R.id.rl_shoppingcart_toggle));
        ScanActivity scanner = (ScanActivity) AppDriver.follow(open);
        AppDriver.screenshot(scanner, "scan");
        View flash = scanner.findViewById(R.id.btn_flash);
        assertTrue(AppDriver.texts(flash).contains("开启手电筒"));
        flash.performClick();
        // The flash button's label flips when tapped, and a scan that opens goods turns the flash
        // off again.
        assertTrue(AppDriver.texts(flash).contains("关闭手电筒"));

        // A bare barcode is looked up on the server and resolves to product 1001 from supply 501.
        assertEquals(detail("1001", "501"), scan(scanner, "6900100102").getStringExtra("url"));
        assertTrue(AppDriver.texts(flash).contains("开启手电筒"));
        // Codes holding a URL are read from their query parameters and resolved to the same kind
        // of goods page.
        assertEquals(detail("1003", "502"), scan(scanner, "https://app.mall.example/p?s=1003&p=299").getStringExtra("url"));
        assertEquals(detail("1002", "501"), scan(scanner, "https://app.mall.example/d?sid=1002&supplySid=501").getStringExtra("url"));
        // A memberSid code opens TalentShareActivity, passing the sid on as an extra.
        Intent talent = scan(scanner, "memberSid=42");
        assertEquals(TalentShareActivity.class.getName(), talent.getComponent().getClassName());
        assertEquals("42", talent.getStringExtra("memberSid"));
        // An unknown barcode opens nothing and shows a toast instead.
        assertEquals(null, scan(scanner, "1234567"));
        assertEquals("未找到该条码的商品", ShadowToast.getTextOfLatestToast());
        // a Wi-Fi code has no query to read: it is ignored, and the scanner goes on
        assertEquals(null, scan(scanner, "WIFI:S:shop;T:WPA;P:secret;;"));
        // a code held in view while its lookup is pending is looked up once
        ((ZBarView) scanner.findViewById(R.id.zxingview)).scan("6900100102");
        // The same code was scanned while the lookup for it was pending, yet only one screen
        // opens, and after 1000 ms more nothing else has started.
        assertEquals(detail("1001", "501"), scan(scanner, "6900100102").getStringExtra("url"));
        AppDriver.idleUntil(() -> false, 1000);
        assertEquals(null, shadowOf(scanner).getNextStartedActivity());
    }

    @Test
    public void storeMapShowsTheRoutesFromMyLocation() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // This fix, 39.91/116.39, becomes the origin of every route URI below.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.91);
        here.setLongitude(116.39);
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(here);
        WebViewActivity web = WebViewTest.openWebView(Api.H5_HELP, "帮助");
        // The store's lat/lng from the page becomes the route destination.
        JsBridgeTest.send(web, "openNewPageNative", "{\"targetFlag\":\"gotomaps\",\"targetId\":"
                + "{\"lat\":\"39.92\",\"lng\":\"116.41\",\"storeName\":\"王府井店\"}}");
        Activity map = AppDriver.follow(shadowOf(web).getNextStartedActivity());
        AppDriver.idleUntil(() -> false, 100);
        AppDriver.screenshot(map, "store_map");
        View screen = map.getWindow().getDecorView();
        assertTrue(AppDriver.texts(screen).containsAll(java.util.List.of("返回", "开车", "公交", "步行", "其他地图")));

        // no map app: driving offers to get the Baidu map app, the other-map link says none found
        tapLabel(screen, "开车");
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("您尚未安装百度地图app或app版本过低，点击确认安装？"));
        ShadowDialog.getLatestDialog().dismiss();
        AppDriver.find(screen, "其他地图").performClick();
        assertEquals("暂无检测到百度地图或高德地图", ShadowToast.getTextOfLatestToast());

        // With one map app installed, the transit row starts that app with mode=transit and origin
        // and destination as comma-separated lat,lng pairs.
        install("com.baidu.BaiduMap", "百度地图");
        tapLabel(screen, "公交");
        assertEquals("baidumap://map/direction?origin=39.91,116.39&destination=39.92,116.41&mode=transit",
                shadowOf(map).getNextStartedActivity().getDataString());

        install("com.autonavi.minimap", "高德地图");
        AppDriver.find(screen, "其他地图").performClick();
        // With two map apps installed, the other-map link shows a sheet listing both.
        Dialog sheet = ShadowDialog.getLatestDialog();
        View shown = sheet.getWindow().getDecorView();
        AppDriver.screenshot(map, "store_map_other");
        assertTrue(AppDriver.texts(shown).containsAll(java.util.List.of("高德地图", "百度地图")));
        tapLabel(shown, "高德地图");
        Intent amap = shadowOf(map).getNextStartedActivity();
        // The chosen app's route URI carries the store as dlat and dlon.
        assertTrue(amap.getDataString(), amap.getDataString().startsWith("androidamap://route?") && amap.getDataString().contains("dlat=39.92&dlon=116.41"));
    }

    /** Taps the row or button that carries this label. */
    private static void tapLabel(View root, String label) {
        ((View) AppDriver.find(root, label).getParent()).performClick();
        // Idles 60 ms so the dialog or started intent from the tap exists before the checks.
        AppDriver.idleUntil(() -> false, 60);
    }

    /**
     * Installs a package whose nonLocalizedLabel gives the label without any resources, so the app
     * can detect it and list it by name.
     */
    private static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void pageOpensTheServiceChatForTheMember() throws Exception {
        WebViewActivity web = WebViewTest.openWebView(Api.H5_HELP, "帮助");
        // Signs in after the web page is open; the chat call reads the member signed in at that
        // point.
        UserEntity user = MainScreenTest.signIn("13612340018", 0);
        JsBridgeTest.send(web, "openNewPageNative", "{\"targetFlag\":\"gotoOnlineService\",\"targetId\":{\"kid\":\"k1\"}}");
        // Index 1 of the last chat holds the mobile and index 2 the member sid.
        assertEquals(user.getMobile(), KfStartHelper.getLastChat()[1]);
        assertEquals(user.getMemberSid(), KfStartHelper.getLastChat()[2]);
    }
}
