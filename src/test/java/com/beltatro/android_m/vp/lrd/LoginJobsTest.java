package com.beltatro.android_m.vp.lrd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.beltatro.android_m.AppDriver;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.event.UpdateNoteEvent;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.android_m.vp.setting.SettingActivity;
import com.beltatro.android_m.vp.splash.SplashActivity;
import com.beltatro.android_m.widget.bottombar.BottomBarTab;
import com.beltatro.commonlibrary.utils.SharedPreferencesUtil;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-in with phone and SMS code, the other LRD pages, sign-out and the sign-in-again prompt,
 * each from the app's start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Counts the numbers handed out; it is static, so it keeps rising across the tests of one run
     * in this class loader.
     */
    private static int phones = 0;

    /**
     * Kept in start order; closeFinished takes the last entry off when the screen on top is closed
     * early.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    /**
     * Set by startApp once the launch chain reaches MainActivity; helpers pause it when a screen
     * opens on top and resume it when that screen goes.
     */
    private ActivityController<? extends Activity> main;


    /** Closes the screens this test opened, so none of them stays on the event bus. */
    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> c : opened) {
            try {
                // Any RuntimeException from pause is swallowed, so stop and destroy still run for
                // every screen.
                c.pause();
            } catch (RuntimeException alreadyPaused) {
                // paused when the next screen opened
            }
            c.stop().destroy();
        }
    }

    /** A good phone gets a code from the stand-in, the button counts down, the phone is kept. */
    @Test
    public void getCode() {
        Activity login = signInScreen("购物车");
        String phone = newPhone();
        type(login, R.id.et_login_phone, phone);
        TextView button = login.findViewById(R.id.tv_get_validate);
        button.performClick();
        assertTrue(AppDriver.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        assertNotNull(AppDriver.server().lastSmsCode(phone));
        // phone.substring(7) is the last four digits of the 11-digit number, for example 0043 for
        // 13910000043.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(phone.substring(7)));
        // AppDriver sets the countdown to 120 and it has already ticked once, so the first text
        // reads 119.
        assertEquals("119秒后重新获取", button.getText().toString());
        assertFalse(button.isEnabled());
        // About one more second of looper time moves the count down by exactly one.
        AppDriver.idleUntil(() -> false, 1100);
        assertEquals("118秒后重新获取", button.getText().toString());
        // Requesting a code saves the typed number under user_login_phone.
        assertEquals(phone, SharedPreferencesUtil.getStringData(login, "user_login_phone", ""));
    }

    /** Phone and code sign in: user kept, screen closed, UpdateNoteEvent, push alias; agreement dialog. */
    @Test
    public void signIn() {
        Activity login = signInScreen("购物车");
        // tv_underLine shows the agreement dialog, which is recognised by its 用户协议 text.
        login.findViewById(R.id.tv_underLine).performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        assertTrue(AppDriver.texts(agreement.getWindow().getDecorView()).toString().contains("用户协议"));
        agreement.dismiss();

        Note note = new Note();
        // Registered before signing in so that the UpdateNoteEvent posted on success is caught.
        EventBus.getDefault().register(note);
        String phone = newPhone();
        signIn(login, phone);
        // The screen finishing marks a successful sign-in; every check after this depends on that
        // wait.
        assertTrue(AppDriver.idleUntil(login::isFinishing, 5000));
        assertTrue(AccountUtils.isLogin());
        assertEquals(phone, AccountUtils.getUser().mobile);
        assertNotNull(AccountUtils.getUser().getMemberSid());
        assertEquals(UpdateNoteEvent.USER_LOGIN, note.status);
        assertEquals(phone, PushManager.getInstance().getAlias());
        EventBus.getDefault().unregister(note);
    }

    /** A wrong code gets the stand-in's message and no sign-in; with from "0" the right one opens the main screen. */
    @Test
    public void wrongCode() {
        startApp();
        // LRD type 0 with from "0": after a good code, the sign-in screen starts MainActivity,
        // which is checked at the end.
        ActivityUtil.go2LRDActivity(main.get(), 0, "0");
        Activity login = open(AppDriver.nextStarted(main.get(), 2000)).get();
        String phone = newPhone();
        type(login, R.id.et_login_phone, phone);
        click(login.findViewById(R.id.tv_login));
        // Logging in without a code is refused with no request, so the toast is there right after
        // the tap.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.tv_get_validate).performClick();
        AppDriver.idleUntil(() -> AppDriver.server().lastSmsCode(phone) != null, 5000);
        String code = AppDriver.server().lastSmsCode(phone);
        // Picks a six-digit code that differs from the real one, even when the real one is 000000.
        type(login, R.id.cle_input_validate_code, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(AppDriver.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(AccountUtils.isLogin());
        assertFalse(login.isFinishing());

        // The real code goes into the same screen, so a wrong attempt must not block a later right
        // one.
        type(login, R.id.cle_input_validate_code, code);
        login.findViewById(R.id.tv_login).performClick();
        Intent next = AppDriver.nextStarted(login, 5000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    /** LRDType 1 and 2 open the register and safety-check pages; the account-close page's button. */
    @Test
    public void otherPages() {
        startApp();
        // LRD_REGISTER and LRD_FORGE_PWD choose which fragment the LRDActivity shows.
        ActivityUtil.go2LRDActivity(main.get(), LRDActivity.LRD_REGISTER);
        LRDActivity register = (LRDActivity) open(AppDriver.nextStarted(main.get(), 2000)).get();
        assertNotNull(register.findFragment(RegisterFragment.class));
        ActivityUtil.go2LRDActivity(main.get(), LRDActivity.LRD_FORGE_PWD);
        LRDActivity forget = (LRDActivity) open(AppDriver.nextStarted(main.get(), 2000)).get();
        assertNotNull(forget.findFragment(ForgetPwdFragment.class));
        assertNotNull(forget.findViewById(R.id.et_findpwd_validate_code));

        // Pushes the account-close fragment on top of the forget-password one; its views appear
        // only after the transaction runs on the looper, hence the wait for btn_exit.
        forget.findFragment(ForgetPwdFragment.class).start(AccountCloseFragment.newInstance());
        AppDriver.idleUntil(() -> forget.findViewById(R.id.btn_exit) != null, 2000);
        click(forget.findViewById(R.id.btn_exit));
        assertEquals("退出当前账号", ShadowToast.getTextOfLatestToast());
    }

    /** Owner tab, settings, log out, confirm: alias unbound, user cleared, sign-in opens. */
    @Test
    public void signOut() {
        String phone = newPhone();
        startSignedIn(phone);
        tap(main.get(), "我的");
        click(main.get().findViewById(R.id.civ_owner_setting));
        Intent settingIntent = AppDriver.nextStarted(main.get(), 3000);
        assertEquals(SettingActivity.class.getName(), settingIntent.getComponent().getClassName());
        // Main is paused by hand because the settings screen is built by open, not by the system.
        main.pause();
        Activity setting = open(settingIntent).get();
        click(setting.findViewById(R.id.tv_setting_quit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).contains("确定退出登录吗？"));
        // Confirming signs out at once, so the checks below run without waiting on the looper.
        clickText(confirm.getWindow().getDecorView(), "确定");
        assertFalse(AccountUtils.isLogin());
        assertNull(AccountUtils.getUser());
        assertNull(PushManager.getInstance().getAlias());
        // Sign-in is started from main, and the settings screen finishes.
        Intent next = AppDriver.nextStarted(main.get(), 3000);
        assertEquals(LRDActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }

    /** A request answered A00010 makes the current screen ask to sign in again; confirming opens sign-in. */
    @Test
    public void signInAgain() {
        String phone = newPhone();
        startSignedIn(phone);
        AppDriver.server().endSession(AccountUtils.getUser().getMemberSid());
        // Opening the owner tab sends a request, which brings up the prompt.
        tap(main.get(), "我的");
        assertTrue(AppDriver.idleUntil(() -> dialogWith("请重新登录") != null, 5000));
        clickText(dialogWith("请重新登录").getWindow().getDecorView(), "确定");
        assertFalse(AccountUtils.isLogin());
        Intent next = AppDriver.nextStarted(main.get(), 3000);
        assertEquals(LRDActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The phone check: empty or malformed numbers get the code's message and reach no gateway. */
    @Test
    public void phoneCheck() {
        Activity login = signInScreen("我的");
        TextView button = login.findViewById(R.id.tv_get_validate);
        click(button);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        for (String bad : new String[]{"1391000123", "12910001234", "139100012345"}) {
            type(login, R.id.et_login_phone, bad);
            click(button);
            assertEquals(bad, "请输入正确的手机号", ShadowToast.getTextOfLatestToast());
            assertTrue(button.isEnabled());
            assertNull(AppDriver.server().lastSmsCode(bad));
        }
        // A code is typed so that the login check reaches the phone number instead of stopping at
        // the missing code.
        type(login, R.id.cle_input_validate_code, "123456");
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountUtils.isLogin());
    }

    /** The countdown outlives the sign-in screen: closed and opened again it goes on, and at 0 the button is back. */
    @Test
    public void countdownGoesOn() {
        Activity login = signInScreen("购物车");
        type(login, R.id.et_login_phone, newPhone());
        click(login.findViewById(R.id.tv_get_validate));
        // Only looper time moves, by ten seconds, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        click(login.findViewById(R.id.icon_finish));
        assertTrue(login.isFinishing());
        // Destroys the sign-in screen and resumes main, so the screen opened next is a new
        // instance.
        closeFinished();

        login = openSignIn("购物车");
        TextView button = login.findViewById(R.id.tv_get_validate);
        assertFalse(button.isEnabled());
        // Any count from 100 to 119 is accepted, since the count on reopening depends on how much
        // looper time closing and reopening took.
        assertTrue(button.getText().toString(), button.getText().toString().matches("1[01]\\d秒后重新获取"));
        // 120 more seconds exceeds the whole countdown, so it has run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals("重新获取", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    /** Session gone: several requests answered A00010 ask once; cancelling keeps the screen. */
    @Test
    public void sessionGoneAsksOnce() {
        startSignedIn(newPhone());
        AppDriver.server().endSession(AccountUtils.getUser().getMemberSid());
        tap(main.get(), "我的");
        assertTrue(AppDriver.idleUntil(() -> dialogWith("请重新登录") != null, 5000));
        clickText(dialogWith("请重新登录").getWindow().getDecorView(), "取消");
        tap(main.get(), "首页");
        tap(main.get(), "我的");
        AppDriver.idleUntil(() -> false, 1500);
        assertNull(dialogWith("请重新登录"));
        int prompts = 0;
        // Counts every dialog shown so far, closed ones included, so a second prompt at any point
        // makes the count 2.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            prompts += AppDriver.find(d.getWindow().getDecorView(), "请重新登录") != null ? 1 : 0;
        }
        assertEquals(1, prompts);
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    /** Starts the app as Android does (first run over) and follows it to the main screen. */
    private void startApp() {
        AppDriver.server();
        // firstInstall false skips the first-run guide, so the chain runs from splash to main.
        SharedPreferencesUtil.saveBooleanData(RuntimeEnvironment.getApplication(), "firstInstall", false);
        ActivityController<? extends Activity> screen = open(null);
        // Follows each screen the app starts by itself, pausing and stopping the previous one as
        // the system would, until MainActivity; a 10-second stall fails with the last screen
        // named.
        while (!(screen.get() instanceof MainActivity)) {
            Intent next = AppDriver.nextStarted(screen.get(), 10000);
            assertNotNull("no screen after " + screen.get(), next);
            screen.pause().stop();
            screen = open(next);
        }
        main = screen;
        AppDriver.idleUntil(() -> false, 300);
    }

    /** The app's start, then sign-in from that tab of the main screen. */
    private Activity signInScreen(String tab) {
        startApp();
        return openSignIn(tab);
    }

    /** From the main screen, signed out, a tap on that tab opens sign-in. */
    private Activity openSignIn(String tab) {
        tap(main.get(), tab);
        Intent intent = AppDriver.nextStarted(main.get(), 3000);
        assertEquals(LRDActivity.class.getName(), intent.getComponent().getClassName());
        // Paused here because the sign-in screen is built by open, not by the system.
        main.pause();
        return open(intent).get();
    }

    /** Signs in through the Cart tab and returns to the main screen. */
    private void startSignedIn(String phone) {
        Activity login = signInScreen("购物车");
        signIn(login, phone);
        assertTrue(AppDriver.idleUntil(login::isFinishing, 5000));
        closeFinished();
    }

    /** The finished top screen goes away as on a phone and the main screen is in front again. */
    private void closeFinished() {
        // Assumes the screen to close is the last one opened; removing it from opened keeps
        // closeScreens from ending it a second time.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        main.resume();
        AppDriver.idleUntil(() -> false, 300);
    }

    private static void signIn(Activity login, String phone) {
        type(login, R.id.et_login_phone, phone);
        login.findViewById(R.id.tv_get_validate).performClick();
        AppDriver.idleUntil(() -> AppDriver.server().lastSmsCode(phone) != null, 5000);
        type(login, R.id.cle_input_validate_code, AppDriver.server().lastSmsCode(phone));
        login.findViewById(R.id.tv_login).performClick();
    }

    /** Starts the screen an Intent names (null: the launcher) and keeps its lifecycle at hand. */
    private ActivityController<? extends Activity> open(Intent intent) {
        // Storage permission is granted before each start, as in AppDriver.launch, so no screen
        // stops to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        ActivityController<? extends Activity> c;
        if (intent == null) {
            c = Robolectric.buildActivity(SplashActivity.class);
        } else {
            try {
                // The class named in the Intent is loaded by name and must be an Activity; the
                // Intent is passed on so the screen sees its extras.
                c = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        c.setup().visible();
        opened.add(c);
        // 200 ms of looper time lets the new screen's startup work run before the caller acts.
        AppDriver.idleUntil(() -> false, 200);
        return c;
    }

    private static String newPhone() {
        // With phones now at 1 and nanoTime % 5000 equal to 42, the suffix is 0043, giving
        // 13910000043; the time part spreads numbers across runs.
        return "1391000" + String.format("%04d", ++phones + (int) (System.nanoTime() % 5000));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the bottom tab with that title. */
    private static void tap(Activity activity, String title) {
        View tab = findTab(activity.getWindow().getDecorView(), title);
        assertNotNull(title, tab);
        tab.performClick();
        AppDriver.idleUntil(() -> false, 300);
    }

    private static View findTab(View v, String title) {
        // A tab counts when its title shows anywhere inside it; the tab itself, not the label, is
        // returned so that its own click listener gets the tap.
        if (v instanceof BottomBarTab) {
            return AppDriver.find(v, title) != null ? v : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findTab(((ViewGroup) v).getChildAt(i), title);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static void clickText(View root, String text) {
        View v = AppDriver.find(root, text);
        assertNotNull(text, v);
        click(v);
    }

    /** A tap; the looper runs on so that ButterKnife's tap debounce is lifted again. */
    private static void click(View v) {
        v.performClick();
        AppDriver.idleUntil(() -> false, 100);
    }

    private static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count, so a prompt that was already closed is not found
            // again.
            if (d.isShowing() && AppDriver.find(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        return null;
    }

    public static class Note {
        /**
         * Stays -1 until an UpdateNoteEvent arrives.
         */
        int status = -1;

        @Subscribe
        public void onEvent(UpdateNoteEvent e) {
            status = e.getStatus();
        }
    }
}
