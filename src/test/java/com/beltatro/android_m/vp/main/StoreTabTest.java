/*
 * Tests the store tab under Robolectric: openStore taps the tab and waits until the store fragment
 * has loaded a page url, then the tests read that url and the tab's views. One test checks the
 * preferred store, the store switcher dialog and that the search Intent carries the chosen store.
 * The other checks that the service icon sends a signed-out user to sign in and passes a member's
 * details to the chat helper.
 */
package com.beltatro.android_m.vp.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.beltatro.android_m.AppDriver;
import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.Mall;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.vp.lrd.LRDActivity;
import com.beltatro.android_m.vp.main.store.StoreFragment;
import com.beltatro.android_m.vp.search.SearchActivity;
import com.m7.imkfsdk.KfStartHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The store tab, its stores, the switcher, search in a store and the service chat. */
@RunWith(RobolectricTestRunner.class)
public class StoreTabTest {

    /**
     * The chosen store's number is appended, e.g. 1001 gives the url ending in sid=1001.
     */
    private static final String SHOP_PAGE = "https://app.mall.example/cms/h5/shop/index.html?sid=";


    private static StoreFragment openStore(MainActivity main) {
        MainScreenTest.tapTab(main, MainFragment.STORE);
        StoreFragment store = MainScreenTest.tab(main, StoreFragment.class);
        // Waits up to 5 s for a url, so tests compare a loaded page and not null.
        AppDriver.idleUntil(() -> MainScreenTest.loadedUrl(store) != null, 5000);
        return store;
    }

    @Test
    public void storeOpensThePreferredStoreSwitchesStoreAndSearchesInIt() {
        MainActivity main = MainScreenTest.startMain();
        StoreFragment store = openStore(main);
        View bar = store.getView();
        TextView name = bar.findViewById(R.id.tv_home_type);
        // the stand-in lists 五棵松店 first; the code prefers 上品+
        assertEquals("上品+", name.getText().toString());
        assertEquals(SHOP_PAGE + "1001", MainScreenTest.loadedUrl(store));

        bar.findViewById(R.id.rl_menu_toggle).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gv_mall);
        // The switcher grid offers exactly four stores.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("回龙观店", ((Mall) grid.getAdapter().getItem(2)).getShopName());
        // getView builds a fresh item view for position 2, since performItemClick needs one.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        AppDriver.idleUntil(() -> false, 200);
        // Choosing a store must close the switcher and reload both the name and the page.
        assertFalse(dialog.isShowing());
        assertEquals("回龙观店", name.getText().toString());
        assertEquals(SHOP_PAGE + "1010", MainScreenTest.loadedUrl(store));

        Intent search = MainScreenTest.tap(main, bar.findViewById(R.id.rl_search_container));
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The store travels as a Parcelable extra named mall, and its sid matches the url loaded
        // above.
        Mall mall = search.getParcelableExtra("mall");
        assertEquals(1010, mall.getSid());
    }

    @Test
    public void serviceIconAsksForChatParametersAndOpensChatOrSignIn() {
        MainActivity main = MainScreenTest.startMain();
        // The service icon is found on the store tab's view.
        View service = openStore(main).getView().findViewById(R.id.rl_shoppingcart_toggle);
        // signed out: the chat asks to sign in first
        assertEquals(LRDActivity.class.getName(), MainScreenTest.tap(main, service).getComponent().getClassName());

        UserEntity user = MainScreenTest.signIn("13612340004", 0);
        service.performClick();
        // getLastChat stays null until a chat starts; index 1 must be the member's mobile and
        // index 2 the member's sid.
        AppDriver.idleUntil(() -> KfStartHelper.getLastChat() != null, 5000);
        assertTrue(KfStartHelper.getLastChat() != null);
        assertEquals(user.getMobile(), KfStartHelper.getLastChat()[1]);
        assertEquals(user.getMemberSid(), KfStartHelper.getLastChat()[2]);
    }
}
