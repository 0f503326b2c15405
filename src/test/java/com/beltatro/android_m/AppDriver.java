package com.beltatro.android_m;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.db.DbManager;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.TimeUtils;
import com.beltatro.android_m.widget.validateviw.GetValidatePresenter;

import butterknife.internal.DebouncingOnClickListener;

import shopserver.ShopServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test-side driver: starts the backend stand-in once and points the app at it through the
 * shop.server setting, starts screens the way Android does, lets the main looper run while the
 * app waits for the stand-in, and reads what a screen shows.
 */
public final class AppDriver {

    private static ShopServer server;

    private AppDriver() {
    }

    /** The Application that {@link #freshProcess} last reset the app's statics for. */
    private static Application app;

    /**
     * Robolectric makes a new Application for each test, as on a fresh install, but the app's own
     * static fields live on: set back those a fresh process would start without (the account
     * cache AccountUtils binds once, the signed-in user, the SMS-code countdowns).
     */
    private static void freshProcess() {
        if (server != null) {
            // a test class with another Robolectric configuration runs in another class loader
            // with its own stand-in: the app talks to the stand-in of the tests now running
            System.setProperty("shop.server", server.url());
        }
        Application now = RuntimeEnvironment.getApplication();
        if (now == app) {
            return;
        }
        app = now;
        try {
            Field cache = AccountUtils.class.getDeclaredField("mCacheUtil");
            cache.setAccessible(true);
            cache.set(null, AppLike.getAppComponent().getCacheUtil());
            // a bound tap turns taps off until the next frame; a test that ends first leaves them off
            Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
            taps.setAccessible(true);
            taps.set(null, true);
            Field db = DbManager.class.getDeclaredField("sInstance");
            db.setAccessible(true);
            db.set(null, null);
            // and a new event bus: the screens of an earlier test stay subscribed to the old one
            Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AccountUtils.setUser(null);
        TimeUtils.send_time.put("Login", 0);
        GetValidatePresenter.time = 120;
    }

    /** The backend stand-in on 127.0.0.1, started once per sandbox; shop.server points at it. */
    public static synchronized ShopServer server() {
        freshProcess();
        if (server == null) {
            try {
                server = ShopServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("shop.server", server.url());
        return server;
    }

    /** The controllers of the screens launch started, to end them as the system does. */
    private static final Map<Activity, ActivityController<?>> controllers = new WeakHashMap<>();

    /** Ends a screen the way the system does when it goes (pause, stop, destroy). */
    public static void destroy(Activity activity) {
        controllers.remove(activity).pause().stop().destroy();
    }

    /** Starts an activity the way the system does (create, start, resume, visible). */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        freshProcess();
        // the user has allowed storage, as on an installed phone; else every screen asks first
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE");
        ActivityController<T> controller = intent == null
                ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        T activity = controller.setup().visible().get();
        controllers.put(activity, controller);
        return activity;
    }

    /**
     * Lets the main looper run, its clock moving on with real time, until the condition holds or
     * time is up.
     */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Waits for the activity to start another screen and returns that Intent, or null. */
    public static Intent nextStarted(Activity activity, long timeoutMs) {
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, timeoutMs);
        return next[0];
    }

    /** Starts the screen an Intent names, as the system would on startActivity. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first view of that type under a view (the view itself included), or null. */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible TextView under a view that shows exactly this text, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The URL the first web view under a view was last asked to load, or null. */
    public static String loadedUrl(View v) {
        WebView web = find(v, WebView.class);
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into target/screenshots/NAME.png and returns the file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1);
        int h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
