/*
 * Exercises the category tab in MainActivity under Robolectric. It checks the page URL it loads
 * and the cart count in its bar, and that the bar's buttons open search, switch to the cart or
 * home tab, or ask a signed-out user to sign in. openCategory selects the tab and returns its
 * fragment; the tests then work on that fragment's view.
 */
package com.beltatro.android_m.vp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.beltatro.android_m.AppDriver;
import com.beltatro.android_m.R;
import com.beltatro.android_m.vp.lrd.LRDActivity;
import com.beltatro.android_m.vp.main.home.CategoryFragment;
import com.beltatro.android_m.vp.main.home.HomeFragment;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingCartFragment;
import com.beltatro.android_m.vp.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category tab, its page, its bar's buttons and its cart count, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {


    private static CategoryFragment openCategory(MainActivity main) {
        // The category page sits behind the tab constant MainFragment.TALENT.
        MainScreenTest.tapTab(main, MainFragment.TALENT);
        return MainScreenTest.tab(main, CategoryFragment.class);
    }

    @Test
    public void categoryShowsItsPageCartCountAndItsButtonsSearchOpenCartAndGoHome() {
        MainScreenTest.signIn("13612340003", 1);
        MainActivity main = MainScreenTest.startMain();
        CategoryFragment category = openCategory(main);
        View bar = category.getView();
        // The page loaded must be exactly the categry_url string resource.
        assertEquals(main.getString(R.string.categry_url), MainScreenTest.loadedUrl(category));
        View count = bar.findViewById(R.id.tv_cart_count);
        // The count turns visible only after the signed-in cart count arrives, so this waits up to
        // 5000 ms.
        AppDriver.idleUntil(() -> count.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.VISIBLE, count.getVisibility());

        Intent search = MainScreenTest.tap(main, bar.findViewById(R.id.rl_search_container));
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());

        // The cart button switches tabs inside MainActivity instead of starting an activity, so
        // the test waits for the cart fragment to be shown.
        bar.findViewById(R.id.rl_shoppingcart_toggle).performClick();
        AppDriver.idleUntil(() -> !MainScreenTest.tab(main, ShoppingCartFragment.class).isHidden(), 2000);
        assertFalse(MainScreenTest.tab(main, ShoppingCartFragment.class).isHidden());

        // Returns to the category tab first, because the bar's buttons are reached through its
        // view.
        openCategory(main);
        bar.findViewById(R.id.rl_menu_toggle).performClick();
        AppDriver.idleUntil(() -> !MainScreenTest.tab(main, HomeFragment.class).isHidden(), 2000);
        assertFalse(MainScreenTest.tab(main, HomeFragment.class).isHidden());
    }

    @Test
    public void signedOutCartButtonAsksToSignInAndNoCountShows() {
        MainActivity main = MainScreenTest.startMain();
        View bar = openCategory(main).getView();
        // Signed out, the cart button starts LRDActivity instead of switching tabs.
        assertEquals(LRDActivity.class.getName(),
                MainScreenTest.tap(main, bar.findViewById(R.id.rl_shoppingcart_toggle)).getComponent().getClassName());
        // The count stays INVISIBLE, not GONE, when there is no account.
        assertEquals(View.INVISIBLE, bar.findViewById(R.id.tv_cart_count).getVisibility());
    }
}
