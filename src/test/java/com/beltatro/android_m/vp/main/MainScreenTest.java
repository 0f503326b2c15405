/*
 * Drives the main screen and its bottom bar from the splash screen, and holds the helpers the
 * other tab tests share. startMain writes the server and saved settings so the splash leads to
 * MainActivity. signIn creates an account through UserModel before the app starts, so it must be
 * called before startMain for the screen to open signed in. Tab fragments are found through
 * MainFragment's child fragment manager by their class names, and shown reports which one is
 * visible.
 */
package com.beltatro.android_m.vp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.beltatro.android_m.AppDriver;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.event.TabSelectedEvent;
import com.beltatro.android_m.event.UpdateCartNumEvent;
import com.beltatro.android_m.event.UpdateMsgEvent;
import com.beltatro.android_m.model.MsgModel;
import com.beltatro.android_m.model.UserModel;
import com.beltatro.android_m.push.UnionPushManager;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.vp.lrd.LRDActivity;
import com.beltatro.android_m.vp.main.home.CategoryFragment;
import com.beltatro.android_m.vp.main.home.HomeFragment;
import com.beltatro.android_m.vp.main.owner.OwnerFragment;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingCartFragment;
import com.beltatro.android_m.vp.main.store.StoreFragment;
import com.beltatro.android_m.vp.splash.SplashActivity;
import com.beltatro.commonlibrary.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen and its bottom bar, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** Starts the app past the guide (second run, no advert) and returns the main screen. */
    public static MainActivity startMain() {
        // Both settings are written before the splash is launched so that they apply to this
        // start.
        AppDriver.server().setAdvert(false);
        SharedPreferencesUtil.saveBooleanData(RuntimeEnvironment.getApplication(), "firstInstall", false);
        Activity splash = AppDriver.launch(SplashActivity.class, null);
        // The splash may take up to 10000 ms before it starts its next screen.
        Intent next = AppDriver.nextStarted(splash, 10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = (MainActivity) AppDriver.follow(next);
        AppDriver.idleUntil(() -> false, 500);
        return main;
    }

    /**
     * Signs a new member in as the sign-in screen does (code by SMS, login, member info, saved
     * account), through the app's own model against the stand-in; puts qty pieces in the cart.
     */
    public static UserEntity signIn(String phone, int qty) {
        // The returned server is not used here; the call is made so the server exists before the
        // requests below.
        AppDriver.server();
        AppComponent app = AppLike.getAppComponent();
        UserModel model = new UserModel(app.serviceManager(), app.cacheManager());
        // toBlocking().first() waits for each request in turn, so the SMS code exists on the
        // server before login reads it back.
        model.getVerificationCode(phone, 0).toBlocking().first();
        // login yields a sid used for the member and cart calls, while the account saved below
        // keeps the memberSid from the member info.
        String sid = model.login(phone, AppDriver.server().lastSmsCode(phone)).toBlocking().first().data.getSid();
        UserEntity user = model.getUser(sid).toBlocking().first().data;
        AccountUtils.saveUser(user);
        AccountUtils.setSid(user.getMemberSid());
        // With qty 0 no cart request is sent. With qty 2, for example, one line is added whose
        // count argument is "2".
        if (qty > 0) {
            model.addToCart("1001", "501", "1004", "100102", sid, "", "1", String.valueOf(qty), "0").toBlocking().first();
        }
        return user;
    }

    static MainFragment mainFragment(MainActivity main) {
        return main.findFragment(MainFragment.class);
    }

    static View tabView(MainActivity main, int position) {
        // Tab positions are child indexes of bottomBar, so MainFragment's position constants must
        // match the layout's child order.
        return ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(position);
    }

    /** Taps the bottom bar's tab at this position. */
    public static void tapTab(MainActivity main, int position) {
        tabView(main, position).performClick();
        // The condition never holds, making this a 300 ms allowance for the tab switch.
        AppDriver.idleUntil(() -> false, 300);
    }

    public static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        // Each tab fragment is looked up by its class name as tag. If no fragment has that tag,
        // findFragmentByTag gives null and Class.cast passes the null through.
        return type.cast(mainFragment(main).getChildFragmentManager().findFragmentByTag(type.getName()));
    }

    /** Taps a view of a screen and returns the Intent it starts, or null. */
    public static Intent tap(Activity activity, View view) {
        view.performClick();
        // Returns whatever nextStarted gives within 3000 ms. Callers treat a null as no screen
        // started.
        return AppDriver.nextStarted(activity, 3000);
    }

    /** The URL the system web view inside this fragment's X5 web view was last asked to load. */
    static String loadedUrl(Fragment fragment) {
        return AppDriver.loadedUrl(fragment.getView());
    }

    private static String shown(MainActivity main) {
        // Checks four tab fragments in bar order and returns the first that is not hidden. When
        // all four are hidden, the owner tab is reported without being checked.
        for (Class<? extends Fragment> t : List.of(HomeFragment.class, CategoryFragment.class, StoreFragment.class,
                ShoppingCartFragment.class)) {
            if (!tab(main, t).isHidden()) {
                return t.getSimpleName();
            }
        }
        return "OwnerFragment";
    }


    @Test
    public void tabsSwitchSignedOutUserIsAskedToSignInBackTwiceLeaves() {
        MainActivity main = startMain();
        assertEquals("HomeFragment", shown(main));
        tapTab(main, MainFragment.TALENT);
        assertEquals("CategoryFragment", shown(main));
        tapTab(main, MainFragment.STORE);
        assertEquals("StoreFragment", shown(main));

        // The cart and owner tabs need an account. Tapping either while signed out starts the
        // sign-in screen, and the bar keeps the store tab shown and selected.
        for (int signedOnly : new int[]{MainFragment.SHOPPING_CART, MainFragment.OWNER}) {
            Intent signIn = tap(main, tabView(main, signedOnly));
            assertEquals(LRDActivity.class.getName(), signIn.getComponent().getClassName());
            AppDriver.idleUntil(() -> false, 300);
            assertEquals("StoreFragment", shown(main));
            assertTrue(tabView(main, MainFragment.STORE).isSelected());
        }

        // A TabSelectedEvent on the default bus switches tabs as a tap does. Here it selects the
        // talent position, which is shown as CategoryFragment.
        EventBus.getDefault().post(new TabSelectedEvent(MainFragment.TALENT));
        AppDriver.idleUntil(() -> false, 300);
        assertEquals("CategoryFragment", shown(main));

        // The first back press from a tab other than home returns to home and starts nothing.
        main.onBackPressed();
        AppDriver.idleUntil(() -> false, 300);
        assertEquals("HomeFragment", shown(main));
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
        main.onBackPressed();
        // From home, the second back press starts the launcher Intent, ACTION_MAIN with
        // CATEGORY_HOME.
        Intent home = AppDriver.nextStarted(main, 1000);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void signedInBarShowsCartCountAndHomeMessageDotFollowsEvents() {
        // Two pieces are seeded so that the cart tab's badge text is "2".
        signIn("13612340001", 2);
        MainActivity main = startMain();
        View cartTab = tabView(main, MainFragment.SHOPPING_CART);
        AppDriver.idleUntil(() -> AppDriver.texts(cartTab).contains("2"), 5000);
        assertTrue(AppDriver.texts(cartTab).toString(), AppDriver.texts(cartTab).contains("2"));
        View dot = main.findViewById(R.id.v_home_msg);
        AppDriver.idleUntil(() -> dot.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.VISIBLE, dot.getVisibility());

        // A count of 0 removes the "2" from the cart tab.
        EventBus.getDefault().post(new UpdateCartNumEvent(0));
        assertFalse(AppDriver.texts(cartTab).contains("2"));
        // the messages are read elsewhere; the event makes the bar ask again
        AppComponent app = AppLike.getAppComponent();
        // Marks the messages read through MsgModel. The event that follows makes the bar ask
        // again, and the dot ends INVISIBLE, not GONE.
        new MsgModel(app.serviceManager(), app.cacheManager()).updateMsg(null).toBlocking().first();
        EventBus.getDefault().post(new UpdateMsgEvent(null));
        AppDriver.idleUntil(() -> dot.getVisibility() != View.VISIBLE, 5000);
        assertEquals(View.INVISIBLE, dot.getVisibility());

        tapTab(main, MainFragment.SHOPPING_CART);
        assertEquals("ShoppingCartFragment", shown(main));
        tapTab(main, MainFragment.OWNER);
        assertEquals("OwnerFragment", shown(main));
        // Besides the shown check, the owner fragment is confirmed not hidden, since shown only
        // assumes it.
        assertFalse(tab(main, OwnerFragment.class).isHidden());
    }

    @Test
    public void routeOfDeepLinkIsHandedToPushListeners() {
        // The server is started first, and no account is needed for this launch.
        AppDriver.server();
        List<String> got = new ArrayList<>();
        UnionPushManager.getInstance().subscribe(got::add);
        // The route query value is URL-encoded JSON, and listeners receive it decoded, as the
        // expected list below shows.
        AppDriver.launch(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.mall.example/open?route=%7B%22type%22%3A%22search%22%7D"))
                        .setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppDriver.idleUntil(() -> !got.isEmpty(), 2000);
        assertEquals(List.of("{\"type\":\"search\"}"), got);
    }
}
