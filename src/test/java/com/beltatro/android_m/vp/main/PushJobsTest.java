/*
 * Robolectric tests of app-wide jobs the main screen starts: push registration and messages, route
 * links on the main activity, the upgrade offer and download, crash records, and analytics
 * tracking. Each test starts MainActivity through MainScreenTest and then inspects results through
 * Robolectric shadows. These include the application's started intents, the notification manager
 * and the latest dialog. Some tests read private fields by reflection: the DAO session behind
 * DbManager and the tracker's event store. The server's latest and minimum versions outlive a
 * single test, so the @After method sets both back to 1 after each one.
 */
package com.beltatro.android_m.vp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.beltatro.android_m.AppDriver;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.CrashHandler;
import com.beltatro.android_m.db.DbManager;
import com.beltatro.android_m.db.gen.DaoSession;
import com.beltatro.android_m.downloader.DownloadManager;
import com.beltatro.android_m.downloader.DownloadTask;
import com.beltatro.android_m.downloader.SqlLiteDownloadProvider;
import com.beltatro.android_m.entity.CrashExceptionEntity;
import com.beltatro.android_m.event.CheckUpgradeEvent;
import com.beltatro.android_m.push.service.PushService;
import com.beltatro.android_m.vp.main.owner.SignActivity;
import com.beltatro.android_m.vp.search.SearchActivity;
import com.igexin.sdk.PushManager;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Push registration and messages, the upgrade, crash records, tracking. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @After
    public void shopBackToNormal() {
        AppDriver.server().setLatestVersion(1, "1.0.0");
        AppDriver.server().setMinVersionNo(1);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Getui delivers a pass-through message to the service the app registered. */
    private static void push(String json) throws Exception {
        // Hands the JSON as UTF-8 bytes to the push SDK's delivery entry, then idles 100 ms so the
        // receiving service acts before the caller checks.
        PushManager.getInstance().deliver(app(), json.getBytes(StandardCharsets.UTF_8));
        AppDriver.idleUntil(() -> false, 100);
    }

    @Test
    public void mainRegistersForPushAndMessagesOpenPagesOrWaitAsNotifications() throws Exception {
        MainActivity main = MainScreenTest.startMain();
        // Starting the main screen starts PushService, read here as the next started service.
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(PushService.class.getName(), service.getComponent().getClassName());
        // Empties the started-activity queue, so the next start read below is the one the push
        // causes.
        drain(main);

        // an activity message (ACTIONTYPE 2) opens its page at once
        String page = "https://app.mall.example/cms/h5/activity/d12.html";
        // EGPUSH_CINFO is itself a JSON string escaped inside the outer JSON. ACTIONTYPE 2 opens
        // ACTION as a page at once, and topic becomes the title extra.
        push("{\"topic\":\"双12\",\"EGPUSH_CINFO\":\"{\\\"ACTION\\\":\\\"" + page + "\\\",\\\"ACTIONTYPE\\\":\\\"2\\\"}\"}");
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(page, opened.getStringExtra("url"));
        assertEquals("双12", opened.getStringExtra("title"));

        // a news message shows a notification and waits; the main screen opens it on resume
        String news = "https://app.mall.example/cms/h5/news/1.html";
        // With ACTIONTYPE 1, the message becomes the notification's text, and the url waits until
        // the main screen resumes.
        push("{\"topic\":\"上新\",\"message\":\"冬装上新\",\"url\":\"" + news + "\",\"EGPUSH_CINFO\":\"{\\\"ACTIONTYPE\\\":\\\"1\\\"}\"}");
        List<Notification> shown = shadowOf((NotificationManager) app().getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals("冬装上新", String.valueOf(shadowOf(shown.get(shown.size() - 1)).getContentText()));
        drain(main);
        // A pause then a resume makes the main screen open the waiting page; drain returns every
        // start in order, so the last one is that page.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        List<Intent> afterResume = drain(main);
        Intent resumed = afterResume.get(afterResume.size() - 1);
        assertEquals(news, resumed.getStringExtra("url"));
        assertEquals("上新", resumed.getStringExtra("title"));
        // Opening the page also empties the waiting list on AppLike.
        assertTrue(AppLike.news.isEmpty());

        // a tap on the notification opens its page through NotificationBroadcastReceiver
        drain(main);
        // An empty EGPUSH_CINFO gives no action type; the message still becomes a notification,
        // whose content intent is fired below.
        push("{\"topic\":\"活动\",\"message\":\"满减\",\"url\":\"" + news + "\",\"EGPUSH_CINFO\":\"{}\"}");
        shown = shadowOf((NotificationManager) app().getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Sending the content intent stands for the user's tap on the notification.
        shown.get(shown.size() - 1).contentIntent.send();
        AppDriver.idleUntil(() -> false, 100);
        Intent tapped = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals(news, tapped.getStringExtra("url"));
        assertTrue(AppLike.news.isEmpty());
    }

    /** The screens started so far, last one last. */
    private static List<Intent> drain(MainActivity main) {
        List<Intent> started = new ArrayList<>();
        // Reads until the queue returns null, which also empties it, so a later read sees only new
        // starts.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            started.add(i);
        }
        return started;
    }

    @Test
    public void notificationLinkRoutesToSearchOrTheNamedScreen() {
        MainScreenTest.startMain();
        // Each row holds the route JSON, the screen it must open, and the expected param extra,
        // which is null for the search route.
        String[][] routes = {
                {"{\"type\":\"search\"}", SearchActivity.class.getName(), null},
                {"{\"url\":\"" + SignActivity.class.getName() + "\",\"param\":\"7\"}", SignActivity.class.getName(), "7"},
        };
        for (String[] r : routes) {
            // The route JSON is URL-encoded into the route query parameter of the intent's data
            // uri.
            Intent link = new Intent(app(), MainActivity.class).setData(Uri.parse("shop://main?route=" + Uri.encode(r[0])));
            MainActivity main = (MainActivity) AppDriver.launch(MainActivity.class, link);
            Intent opened = AppDriver.nextStarted(main, 2000);
            assertEquals(r[1], opened.getComponent().getClassName());
            assertEquals(r[2], opened.getStringExtra("param"));
        }
    }

    @Test
    public void newerVersionIsOfferedDownloadedRecordedAndInstalled() throws Exception {
        // Raising the server's latest version to 2 is what makes the main screen offer an upgrade
        // on start.
        AppDriver.server().setLatestVersion(2, "1.1.0");
        MainActivity main = MainScreenTest.startMain();
        assertTrue(AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5000));
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(offer.getWindow().getDecorView()).containsAll(List.of("发现新版本 1.1.0", "立即更新", "以后再说")));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The positive button starts the download, and the install intent appears once it
        // finishes, allowing up to 10000 ms.
        Intent install = AppDriver.nextStarted(main, 10000);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The downloaded file is a zip whose version.txt holds the version number and name,
        // proving the file came from the new version.
        try (ZipFile zip = new ZipFile(apk)) {
            assertEquals("2 1.1.0", new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes(), StandardCharsets.UTF_8));
        }
        // The download task is stored under the id upgrade_2, built from the version number 2, as
        // finished with exactly the file's size.
        DownloadTask saved = SqlLiteDownloadProvider.getInstance(DownloadManager.getInstance()).findDownloadTaskById("upgrade_2");
        assertEquals(DownloadTask.STATUS_FINISHED, saved.getStatus());
        assertEquals(apk.length(), saved.getDownloadFinishedSize());

        // the server's force-upgrade answer: the same offer, which cannot be put off
        AppDriver.server().setMinVersionNo(2);
        // Keeps the old dialog so the wait below can tell when a new one replaces it.
        Dialog before = ShadowDialog.getLatestDialog();
        EventBus.getDefault().post(new CheckUpgradeEvent());
        assertTrue(AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != before, 5000));
        AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> texts = AppDriver.texts(forced.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("立即更新") && !texts.contains("以后再说"));
        assertFalse(shadowOf(forced).isCancelable());
    }

    @Test
    public void crashIsRecordedAndTheAppEnds() throws Exception {
        MainScreenTest.startMain();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        assertTrue(String.valueOf(handler), handler instanceof CrashHandler);
        List<Integer> exits = new ArrayList<>();
        // checkExit records the status and throws, so System.exit in the handler cannot end the
        // test JVM; checkPermission allows everything else.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The handler records the crash and then calls exit, which throws SecurityException
            // here.
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("购物车为空"));
        } catch (SecurityException ended) {
            // the app ends here
        } finally {
            // Removed in finally so later tests run without this security manager.
            System.setSecurityManager(null);
        }
        // Exactly one exit was requested, with status 1.
        assertEquals(List.of(1), exits);
        // mDaoSession is private, so reflection reads it to reach the crash table.
        Field session = DbManager.class.getDeclaredField("mDaoSession");
        session.setAccessible(true);
        List<CrashExceptionEntity> crashes = ((DaoSession) session.get(DbManager.getInstance(app()))).getCrashExceptionEntityDao().loadAll();
        // The last loaded record is the one checked. Its error message holds the stack trace that
        // names this test, and it is not yet flagged as uploaded.
        CrashExceptionEntity crash = crashes.get(crashes.size() - 1);
        assertEquals("java.lang.IllegalStateException: 购物车为空", crash.getModel());
        assertTrue(crash.getErrorMsg().contains("crashIsRecordedAndTheAppEnds"));
        assertFalse(crash.getUploadFlag());
        assertNotNull(crash.getMd5Summary());
    }

    @Test
    public void screensSearchesAndSignInAreTracked() throws Exception {
        MainActivity main = MainScreenTest.startMain();
        // A keyword search, a switch to the store tab and a sign-in through the help web page
        // should each leave one kind of hit.
        SearchJobsTest.search(SearchJobsTest.openSearch(main), "鞋", 2);
        MainScreenTest.tapTab(main, MainFragment.STORE);
        WebViewActivity web = WebViewTest.openWebView(com.beltatro.android_m.api.Api.H5_HELP, "帮助");
        JsBridgeTest.signIn(web, "13612340019");
        List<String> hits = hits();
        // Hits are URL-encoded query strings, so names are matched in their percent-encoded form.
        assertTrue(hits.toString(), hits.stream().anyMatch(h -> h.startsWith("type=screen&") && h.contains("va_siteid=1")
                && h.contains("url=StoreFragment&action_name=%E9%97%A8%E5%BA%97")));
        assertTrue(hits.toString(), hits.stream().anyMatch(h -> h.startsWith("type=event&")
                && h.contains("e_a=%E7%94%A8%E6%88%B7%E7%99%BB%E5%BD%95&e_n=%E7%99%BB%E5%BD%95")));
        assertTrue(hits.toString(), hits.stream().anyMatch(h -> h.startsWith("type=search&") && h.contains("search=%E9%9E%8B")));
    }

    /** The hits the tracker has queued for the analytics service. */
    private static List<String> hits() throws Exception {
        // mStore is the tracker's private SQLite helper, and its tbl_metrics_events table holds
        // one row per queued hit.
        Field store = AppLike.getTracker().getClass().getDeclaredField("mStore");
        store.setAccessible(true);
        List<String> out = new ArrayList<>();
        try (Cursor c = ((SQLiteOpenHelper) store.get(AppLike.getTracker())).getReadableDatabase()
                .rawQuery("SELECT * FROM tbl_metrics_events", null)) {
            // The column index is resolved once, outside the loop, and each row's query string is
            // copied out before the cursor closes.
            int column = c.getColumnIndex("querystring_payload");
            while (c.moveToNext()) {
                out.add(c.getString(column));
            }
        }
        return out;
    }
}
