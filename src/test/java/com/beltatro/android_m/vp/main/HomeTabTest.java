/*
 * Drives the home tab from a real app start, using MainScreenTest's helpers. startMain brings up
 * the main screen. tap clicks a view and returns the Intent that click started, so each assertion
 * checks where a search-bar control leads. target reduces such an Intent to its component's class
 * name. The scan path also walks the camera prompt: it follows the permission screen's Intent,
 * confirms its dialog, then feeds a granted result back before the scanner Intent is looked for.
 */
package com.beltatro.android_m.vp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.DialogInterface;
import android.app.AlertDialog;

import com.beltatro.android_m.AppDriver;
import com.beltatro.android_m.R;
import com.beltatro.android_m.api.Api;
import com.beltatro.android_m.permission.PermissionActivity;
import com.beltatro.android_m.vp.lrd.LRDActivity;
import com.beltatro.android_m.vp.main.home.HomeFragment;
import com.beltatro.android_m.vp.main.home.ScanActivity;
import com.beltatro.android_m.vp.msg.PrivateMsgActivity;
import com.beltatro.android_m.vp.search.CategoryActivity;
import com.beltatro.android_m.vp.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home tab's page and its search bar, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {


    /**
     * Reads the explicit component. An Intent with no component gives null here and the call
     * throws, so only explicit Intents are passed in.
     */
    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void homeShowsItsPageAndItsBarOpensSearchCategoryMessagesAndScan() {
        MainActivity main = MainScreenTest.startMain();
        HomeFragment home = MainScreenTest.tab(main, HomeFragment.class);
        // status bar 24dp + title bar 48dp on this screen
        assertEquals(Api.MALE_STYLE + "?height=72", MainScreenTest.loadedUrl(home));

        assertEquals(SearchActivity.class.getName(), target(MainScreenTest.tap(main, main.findViewById(R.id.rl_search_container))));
        // The category Intent is kept because, besides its target, it must carry the category page
        // address in its url extra.
        Intent category = MainScreenTest.tap(main, main.findViewById(R.id.iv_search_bar_left_icon));
        assertEquals(CategoryActivity.class.getName(), target(category));
        assertEquals(main.getString(R.string.categry_url), category.getStringExtra("url"));
        // signed out: the message icon asks to sign in first
        assertEquals(LRDActivity.class.getName(), target(MainScreenTest.tap(main, main.findViewById(R.id.rl_home_msg))));

        // scan asks for the camera; once allowed, the scanner opens
        Intent ask = MainScreenTest.tap(main, main.findViewById(R.id.rl_shoppingcart_toggle));
        assertEquals(PermissionActivity.class.getName(), target(ask));
        // The permission screen is started from the Intent so that its own dialog and system
        // request can be driven.
        Activity permission = AppDriver.follow(ask);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the explanation dialog is what leads the screen to issue the camera request
        // read back below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition never holds, so this call is used only for its 100 ms time limit.
        AppDriver.idleUntil(() -> false, 100);
        assertEquals(Manifest.permission.CAMERA, shadowOf(permission).getLastRequestedPermission().requestedPermissions[0]);
        // Granting on the application shadow alone does not call the screen back. The result is
        // therefore delivered by hand, with the request code the screen itself used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        permission.onRequestPermissionsResult(shadowOf(permission).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The scanner Intent is looked for on main, not on the permission screen, with up to 2000
        // ms allowed.
        assertEquals(ScanActivity.class.getName(), target(AppDriver.nextStarted(main, 2000)));
    }

    @Test
    public void signedInMessageIconOpensTheMessagesWithTheCount() {
        // Signs in with a quantity of 0, so no cart request is made and only the account differs
        // from the signed-out case above.
        MainScreenTest.signIn("13612340002", 0);
        MainActivity main = MainScreenTest.startMain();
        // The tap waits until the main fragment holds a local message count, allowing up to 5000
        // ms, so the messages screen is opened only after the count is known.
        AppDriver.idleUntil(() -> MainScreenTest.mainFragment(main).getLocalMsgCount(null) != null, 5000);
        Intent msgs = MainScreenTest.tap(main, main.findViewById(R.id.rl_home_msg));
        assertEquals(PrivateMsgActivity.class.getName(), target(msgs));
        // The messages screen receives that count as a parcelable extra under the key msg.
        assertNotNull(msgs.getParcelableExtra("msg"));
    }
}
