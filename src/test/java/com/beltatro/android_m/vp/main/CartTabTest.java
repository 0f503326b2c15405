/*
 * Drives MainActivity's shopping cart tab under Robolectric for signed-in accounts and checks what
 * its rows show against the cart the test server keeps. Other clients change the cart through
 * JsBridgeTest.post, and standIn reads the server's cart back through UserModel, so each test can
 * compare the screen with the server. openCart has to run before any row lookup: it waits for the
 * list to load and settle. row, expiredRow, click and confirm then find views by their text and
 * idle briefly after each tap.
 */
package com.beltatro.android_m.vp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.beltatro.android_m.AppDriver;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.CartToConfirmEntity;
import com.beltatro.android_m.model.UserModel;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingCartFragment;
import com.beltatro.android_m.widget.SwipeMenuLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shopping cart tab, signed in, against the stand-in's cart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CartTabTest {

    /**
     * In these accounts the coat line is already in the cart after sign-in, and the shirt appears
     * only after addShirt; the row lookups search for these names.
     */
    private static final String COAT = "羊毛混纺双面大衣";
    private static final String SHIRT = "真丝印花衬衫";

    /** Another client (the web shop's page) puts one shirt in the member's cart. */
    private static void addShirt(String sid) throws Exception {
        // Posts an addToCart request for one unit (num 1) under the member's sid, as a separate
        // client would, so the app sees it only on its next load.
        JsBridgeTest.post("center/cart/addToCart", "", "{\"memberSid\":\"" + sid + "\",\"productSid\":\"1002\",\"supplySid\":\"501\","
                + "\"\":\"1004\",\"\":\"100201\",\"memberSid\":\"" + sid + "\",\"optUserName\":\"\",\"expressType\":\"1\","
                + "\"num\":\"1\",\"channelMark\":\"\"}");
    }

    /** The member's cart as the stand-in has it. */
    private static List<CartItemsEntity> standIn() {
        // Builds its own UserModel from the app component and blocks on the first emission, so the
        // answer comes straight from the server and not from the tab's list.
        AppComponent app = AppLike.getAppComponent();
        return new UserModel(app.serviceManager(), app.cacheManager())
                .getShoppingcart(AccountUtils.getUser().getMemberSid(), "").toBlocking().first().data;
    }

    private static View openCart(MainActivity main) {
        MainScreenTest.tapTab(main, MainFragment.SHOPPING_CART);
        View cart = MainScreenTest.tab(main, ShoppingCartFragment.class).getView();
        // Waits up to 5000 ms until the tab shows more than three texts, which means the list has
        // rows.
        AppDriver.idleUntil(() -> AppDriver.texts(cart).size() > 3, 5000);
        // the tab loads on show and may load once more: let the list settle before tapping its rows
        AppDriver.idleUntil(() -> false, 500);
        return cart;
    }

    /** The item row (its swipe layout) that shows this product name. */
    private static View row(View cart, String name) {
        // Climbs from the name's text view up to its SwipeMenuLayout, so buttons such as "+" or
        // the row's checkbox can be found within that one row. The name must sit inside such a
        // layout, or the climb runs past the root and fails.
        View v = AppDriver.find(cart, name);
        while (!(v instanceof SwipeMenuLayout)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View expiredRow(AdapterView<?> expired, String name) {
        View v = AppDriver.find(expired, name);
        // Stops at the AdapterView's direct child, which is the item view itself; indexOfChild can
        // then give its position.
        while (v.getParent() != expired) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void click(View v) {
        v.performClick();
        // The fixed 300 ms idle lets the click's requests and list updates finish before the next
        // assertion.
        AppDriver.idleUntil(() -> false, 300);
    }

    private static boolean shows(View v, String text) {
        return AppDriver.texts(v).contains(text);
    }

    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The failure message lists every text in the dialog, so a wrong prompt shows what was
        // actually there.
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).toString(), shows(dialog.getWindow().getDecorView(), message));
        click(AppDriver.find(dialog.getWindow().getDecorView(), "确定"));
    }

    @Test
    public void viewsGroupsItemsPricesAndCountdownEmptyCartShowsEmptyState() throws Exception {
        String sid = MainScreenTest.signIn("13612348001", 2).getMemberSid();
        addShirt(sid);
        MainActivity main = MainScreenTest.startMain();
        View cart = openCart(main);
        List<String> texts = AppDriver.texts(cart);
        assertTrue(texts.toString(), texts.containsAll(List.of("购物车", "送货上门（五棵松店发货）", "编辑", COAT, "M", "899.00",
                SHIRT, "399.00", "结算", "全选")));
        // The countdown text must have a three-digit minute count starting with 1, such as a value
        // between 100:00 and 199:59.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("剩余1\\d\\d:\\d\\d")));
        AppDriver.screenshot(main, "cart_tab");

        // Switching to an account with an empty cart and leaving and re-entering the tab makes it
        // reload; cart still refers to the same fragment's view.
        MainScreenTest.signIn("13612348002", 0);
        MainScreenTest.tapTab(main, MainFragment.HOME);
        openCart(main);
        AppDriver.idleUntil(() -> shows(cart, "购物车还是空的"), 3000);
        assertTrue(AppDriver.texts(cart).toString(), shows(cart, "购物车还是空的"));
        assertFalse(shows(cart, COAT));
        AppDriver.screenshot(main, "cart_empty");
    }

    @Test
    public void itemAndGroupCheckBoxesSelectAndSumTheGroup() throws Exception {
        addShirt(MainScreenTest.signIn("13612348003", 2).getMemberSid());
        MainActivity main = MainScreenTest.startMain();
        View cart = openCart(main);
        // Nothing is checked after loading, so the count starts at zero.
        assertTrue(shows(cart, "共0件"));
        click(row(cart, COAT).findViewById(R.id.cb_shopping));
        // Checking the coat alone gives 2 × 899.00 = 1798.00 for 2 pieces.
        assertTrue(AppDriver.texts(cart).toString(), shows(cart, "1798.00") && shows(cart, "共2件"));
        click(cart.findViewById(R.id.cb_cartitem_total));
        // The group checkbox adds the shirt: 1798.00 + 399.00 = 2197.00 for 3 pieces. With every
        // item checked, select-all turns on as well.
        assertTrue(AppDriver.texts(cart).toString(), shows(cart, "2197.00") && shows(cart, "共3件"));
        assertTrue(((CheckBox) cart.findViewById(R.id.cb_shopping_all)).isChecked());
        click(cart.findViewById(R.id.cb_shopping_all));
        // Unchecking select-all clears every item, down to the shirt's own checkbox.
        assertTrue(AppDriver.texts(cart).toString(), shows(cart, "0.00") && shows(cart, "共0件"));
        assertFalse(((CheckBox) row(cart, SHIRT).findViewById(R.id.cb_shopping)).isChecked());
    }

    @Test
    public void quantityChangesInTheStandInAndTheBadgeNoSuchItemReloads() throws Exception {
        String sid = MainScreenTest.signIn("13612348004", 2).getMemberSid();
        MainActivity main = MainScreenTest.startMain();
        View cart = openCart(main);
        View badge = MainScreenTest.tabView(main, MainFragment.SHOPPING_CART);
        View plus = AppDriver.find(row(cart, COAT), "+");
        click(plus);
        // The badge counts pieces: the coat's 2 plus one gives 3, once the server has answered.
        AppDriver.idleUntil(() -> shows(badge, "3"), 3000);
        assertEquals(3, standIn().get(0).getCartItems().get(0).getQty());
        assertTrue(AppDriver.texts(badge).toString(), shows(badge, "3"));
        // At 3 units the total becomes 3 × 899.00 = 2697.00.
        assertTrue(AppDriver.texts(cart).toString(), shows(row(cart, COAT), "3") && shows(cart, "2697.00"));

        // another client takes the line out of the cart: the stand-in has no such item any more
        JsBridgeTest.post("center/cart/delCartItem", "", "{\"memberSid\":\"" + sid + "\",\"proDetailSid\":\"100102\"}");
        // This "+" refers to a line the server no longer has. The app shows a toast and reloads,
        // and the list comes back empty.
        click(AppDriver.find(row(cart, COAT), "+"));
        AppDriver.idleUntil(() -> shows(cart, "购物车还是空的"), 3000);
        assertEquals("购物车无此商品，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(cart, "购物车还是空的"));
    }

    @Test
    public void editThenDeleteConfirmedRemovesTheItemFromTheStandInAndTheList() throws Exception {
        addShirt(MainScreenTest.signIn("13612348005", 2).getMemberSid());
        MainActivity main = MainScreenTest.startMain();
        View cart = openCart(main);
        click(AppDriver.find(cart, "编辑"));
        // In edit mode the edit button's text changes to "完成".
        assertTrue(shows(cart, "完成"));
        AppDriver.screenshot(main, "cart_edit");
        click(AppDriver.find(row(cart, SHIRT), "删除"));
        confirm("确定删除这些商品吗？");
        View badge = MainScreenTest.tabView(main, MainFragment.SHOPPING_CART);
        AppDriver.idleUntil(() -> !shows(cart, SHIRT), 3000);
        assertFalse(shows(cart, SHIRT));
        assertTrue(shows(cart, COAT));
        // Only the coat line remains in the server's first group; the badge drops to its 2 pieces.
        assertEquals(1, standIn().get(0).getCartItems().size());
        assertTrue(AppDriver.texts(badge).toString(), shows(badge, "2"));
    }

    @Test
    public void expiredItemsAreListedOneAddedBackOneDeleted() throws Exception {
        String sid = MainScreenTest.signIn("13612348006", 2).getMemberSid();
        addShirt(sid);
        // Ages the member's cart on the server. As the next assertions show, this moves both lines
        // into the expired list and leaves the active cart empty.
        AppDriver.server().ageCart(sid, 121);
        MainActivity main = MainScreenTest.startMain();
        View cart = openCart(main);
        AppDriver.idleUntil(() -> shows(cart, SHIRT), 3000);
        assertTrue(AppDriver.texts(cart).toString(), shows(cart, "购物车还是空的") && shows(cart, COAT) && shows(cart, SHIRT)
                && shows(cart, "重新加入"));
        AppDriver.screenshot(main, "cart_expired");

        AdapterView<?> expired = cart.findViewById(R.id.lv_expired_shoppincart);
        click(AppDriver.find(expiredRow(expired, COAT), "重新加入"));
        // The edit button comes back only once the active cart has a row again.
        AppDriver.idleUntil(() -> shows(cart, "编辑"), 3000);
        assertEquals("商品重新加入购物车", ShadowToast.getTextOfLatestToast());
        assertEquals(COAT, standIn().get(0).getCartItems().get(0).getName());
        // The re-added coat keeps its quantity of 2.
        assertTrue(shows(row(cart, COAT), "2"));

        View shirtRow = expiredRow(expired, SHIRT);
        int at = expired.indexOfChild(shirtRow);
        // Calls the long-click listener directly, using the child index as both position and id.
        // This holds only while the list starts at its first item.
        expired.getOnItemLongClickListener().onItemLongClick(expired, shirtRow, at, at);
        AppDriver.idleUntil(() -> !shows(expired, SHIRT), 3000);
        assertFalse(shows(expired, SHIRT));
    }

    @Test
    public void checkOutAsksToReloadAChangedCartElseOpensConfirmOrderWithTheChosenItems() throws Exception {
        String sid = MainScreenTest.signIn("13612348007", 2).getMemberSid();
        MainActivity main = MainScreenTest.startMain();
        View cart = openCart(main);
        View settle = cart.findViewById(R.id.btn_cart_balance);
        // Settling with nothing checked stops at a toast.
        click(settle);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        // The shirt is added on the server after the tab has loaded, so the checked list is stale
        // and settling asks for a refresh.
        addShirt(sid);
        click(row(cart, COAT).findViewById(R.id.cb_shopping));
        click(settle);
        confirm("购物车有变动，请刷新");
        AppDriver.idleUntil(() -> shows(cart, SHIRT), 3000);

        // Checks the coat again on the reloaded rows before settling.
        click(row(cart, COAT).findViewById(R.id.cb_shopping));
        Intent order = MainScreenTest.tap(main, cart.findViewById(R.id.btn_cart_balance));
        assertNotNull(order);
        assertTrue(order.getComponent().getClassName().endsWith("ConfirmOrderActivity"));
        // The "cart" extra carries only the checked line, with its group's shop name.
        CartToConfirmEntity chosen = order.getParcelableExtra("cart");
        assertEquals(1, chosen.getList().size());
        assertEquals(COAT, chosen.getList().get(0).getName());
        assertEquals("送货上门（五棵松店发货）", chosen.getShopName());
    }
}
