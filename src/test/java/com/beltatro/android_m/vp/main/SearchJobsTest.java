/*
 * Drives the app from its main screen into the search screen, brand pages and category page under
 * Robolectric, and checks what the app puts into its views and adapters. The helpers form a chain:
 * openSearch taps a search bar and follows the Intent it starts, search types a keyword and taps
 * the icon, names reads the goods names from the result adapter, and expect polls until those
 * names match. Many waits pass idleUntil a condition that never holds, so only their timeout can
 * end them. Each test depends on call order: results must exist before sorting or filtering, and
 * history shows only after the box is refocused and emptied.
 */
package com.beltatro.android_m.vp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.beltatro.android_m.AppDriver;
import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.SearchProductEntity;
import com.beltatro.android_m.vp.brand.BrandActivity;
import com.beltatro.android_m.vp.lrd.LRDActivity;
import com.beltatro.android_m.vp.main.home.CategoryFragment;
import com.beltatro.android_m.vp.main.owner.guide.AllProductListActivity;
import com.beltatro.android_m.vp.main.store.StoreFragment;
import com.beltatro.android_m.vp.search.CategoryActivity;
import com.beltatro.android_m.vp.search.SearchActivity;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Search goods, history, sort and filter, brand pages, category page, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /** Taps a search bar's box on a screen and follows to the search screen it opens. */
    private static Activity openSearch(Activity from, View bar) {
        // The assert runs before following the Intent, so a tap that leads to the wrong screen
        // fails here with both class names shown.
        Intent search = MainScreenTest.tap(from, bar);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        Activity s = AppDriver.follow(search);
        // The condition is never true, so this waits out the full 700 ms, letting the new screen
        // settle before the caller types.
        AppDriver.idleUntil(() -> false, 700);
        return s;
    }

    /**
     * The main screen's own search container is tapped, so the same click handler runs as for a
     * user's tap. This overload and search are not private, so other classes in this package can
     * call them.
     */
    static Activity openSearch(MainActivity main) {
        return openSearch(main, main.findViewById(R.id.rl_search_container));
    }

    /**
     * Also used on the category results screen in searchWithinAStoreAndWithinACategory, which must
     * use the same box id or this returns null.
     */
    private static EditText field(Activity s) {
        return s.findViewById(R.id.et_searchbar_mention);
    }

    /** Types a keyword, taps the search icon and waits for the results. */
    static List<String> search(Activity s, String keyword, int expected) {
        field(s).setText(keyword);
        s.findViewById(R.id.iv_search_icon).performClick();
        // The wait ends once the adapter holds exactly expected items, or after 10 s. The names
        // are read again after the wait, so a timeout shows up as a mismatch in the caller's
        // assert, not as an exception here.
        AppDriver.idleUntil(() -> names(s).size() == expected, 10000);
        return names(s);
    }

    /** The names of the goods in the result list, in order. */
    @SuppressWarnings("unchecked")
    private static List<String> names(Activity s) {
        List<String> out = new ArrayList<>();
        View list = s.findViewById(R.id.erc_search);
        // When the result list is not in the current layout, an empty list comes back, so polling
        // waits keep trying instead of throwing.
        if (list != null) {
            RecyclerView r = AppDriver.find(list, RecyclerView.class);
            // Names come from the adapter's data, not from the laid-out rows, so results below the
            // visible area are counted too.
            for (SearchProductEntity e : ((RecyclerArrayAdapter<SearchProductEntity>) r.getAdapter()).getAllData()) {
                out.add(e.getProductName());
            }
        }
        return out;
    }

    /** Waits for the results to be these names and checks them. */
    private static void expect(Activity s, String... names) {
        // The whole ordered list is compared, so a result set with the right goods in the wrong
        // order keeps the wait going. After 10 s the assert reports both lists.
        AppDriver.idleUntil(() -> List.of(names).equals(names(s)), 10000);
        assertEquals(List.of(names), names(s));
    }

    /** Taps the search box again, which brings back the history page. */
    private static void backToHistory(Activity s) {
        // Focusing the box is what swaps the history page back in; the 400 ms let that happen
        // before the next step.
        field(s).requestFocus();
        AppDriver.idleUntil(() -> false, 400);
    }

    private static List<String> texts(View v) {
        return AppDriver.texts(v);
    }

    /** Taps the goods at this position of the results and returns the Intent it starts. */
    private static Intent tapGoods(Activity s, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // position must be on screen; the tests here only pass 0.
        RecyclerView r = AppDriver.find(s.findViewById(R.id.erc_search), RecyclerView.class);
        return MainScreenTest.tap(s, r.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Opens the filter sheet of the result page. */
    private static Dialog openFilter(Activity s) {
        s.findViewById(R.id.tv_search_filter).performClick();
        AppDriver.idleUntil(() -> false, 300);
        // getLatestDialog is the most recently created dialog, so this must run straight after the
        // click, before anything else opens one.
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the option showing this text in the filter sheet. */
    private static void tapOption(Dialog d, String text) {
        // The option's text view must be a direct child of the grid. getPositionForView maps it
        // back to its adapter position, which is passed as both position and id so the grid's item
        // listener gets the same values as from a real tap.
        View cell = AppDriver.find(d.getWindow().getDecorView(), text);
        GridView grid = (GridView) cell.getParent();
        int position = grid.getPositionForView(cell);
        grid.performItemClick(cell, position, position);
        AppDriver.idleUntil(() -> false, 100);
    }

    /** Opens the page of the brand from a goods page, as the page's brand link does. */
    private static Activity openBrand(MainActivity main, String brandSid) throws Exception {
        // The brand page is reached through a goods page: a search for 大衣 must give exactly one
        // result, whose page then receives the bridge call.
        Activity s = openSearch(main);
        search(s, "大衣", 1);
        Activity web = AppDriver.follow(tapGoods(s, 0));
        // The JSON is built by concatenation, so brandSid must not contain a quote.
        JsBridgeTest.send(web, "openNewPageNative", "{\"targetFlag\":\"gotoBrandFlag\",\"targetId\":{\"brandSid\":\"" + brandSid + "\"}}");
        Intent brand = shadowOf(web).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), brand.getComponent().getClassName());
        Activity b = AppDriver.follow(brand);
        // Waits up to 5 s for the brand layout to become visible, so callers read a filled page.
        AppDriver.idleUntil(() -> b.findViewById(R.id.ll_brand).getVisibility() == View.VISIBLE, 5000);
        return b;
    }

    /** Taps Home's category button and follows to the category page. */
    private static Activity openCategoryPage(MainActivity main) {
        // Home's left icon in the search bar is the category button.
        Intent category = MainScreenTest.tap(main, main.findViewById(R.id.iv_search_bar_left_icon));
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        Activity c = AppDriver.follow(category);
        AppDriver.idleUntil(() -> false, 500);
        return c;
    }

    @Test
    public void keywordSearchListsMatchingGoodsAndATapOpensTheGoodsPage() throws Exception {
        Activity s = openSearch(MainScreenTest.startMain());
        assertEquals(List.of("缓震跑步鞋", "儿童学步鞋"), search(s, "鞋", 2));
        // The 600 ms let the rows bind their price labels. For the label, 459 / 699 ≈ 0.657, which
        // rounds to 6.6.
        AppDriver.idleUntil(() -> false, 600);
        // 459 of 699 is shown as 6.6折
        assertNotNull(AppDriver.find(s.getWindow().getDecorView(), "[6.6折]缓震跑步鞋"));
        Intent goods = tapGoods(s, 0);
        assertEquals(WebViewActivity.class.getName(), goods.getComponent().getClassName());
        // The url is also the failure message, so a mismatch prints the whole url.
        assertTrue(goods.getStringExtra("url"), goods.getStringExtra("url").contains("1005"));
    }

    @Test
    public void specialKeywordsOpenTheLivePageAndTheGuidesProductList() {
        MainActivity main = MainScreenTest.startMain();
        Activity s = openSearch(main);
        field(s).setText("上品直播");
        // These keywords start another screen instead of listing results, so the tap's Intent is
        // checked directly and the search screen closes itself.
        Intent live = MainScreenTest.tap(s, s.findViewById(R.id.iv_search_icon));
        assertEquals(WebViewActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("https://app.shop.example/cms/activity/live.html", live.getStringExtra("url"));
        assertTrue(s.isFinishing());

        // A fresh search screen is needed because the first one is finishing.
        Activity again = openSearch(main);
        field(again).setText("导购推荐");
        Intent guide = MainScreenTest.tap(again, again.findViewById(R.id.iv_search_icon));
        assertEquals(AllProductListActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(again.isFinishing());
        // the box's suggestions are due half a second after the keyword was set: the app lives on
        AppDriver.destroy(again);
        // The 2 s run past that half-second delay, so a late suggestion callback must not break
        // the destroyed screen.
        AppDriver.idleUntil(() -> false, 2000);
    }

    @Test
    public void leavingSearchAtOnceAfterTypingOrFromACategoryDoesNotCrash() throws Exception {
        MainActivity main = MainScreenTest.startMain();
        Activity s = openSearch(main);
        field(s).setText("大衣");
        // Destroying straight after setting the text leaves the delayed suggestion lookup pending;
        // the 1 s wait lets it fire against a dead screen.
        AppDriver.destroy(s);
        AppDriver.idleUntil(() -> false, 1000);

        Activity category = openCategoryPage(main);
        JsBridgeTest.send(category, "openNewPageNative", "{\"targetFlag\":\"gotoCategoryFlag\",\"targetId\":{\"categoryName\":\"男装\"}}");
        Intent men = shadowOf(category).getNextStartedActivity();
        // The category results screen is destroyed as soon as it starts, while its first load may
        // still be running.
        AppDriver.destroy(AppDriver.follow(men));
        AppDriver.idleUntil(() -> false, 1000);
    }

    @Test
    public void typingShowsHotWordsRankedByPastSearchesAndMatchingHistory() throws Exception {
        Activity s = openSearch(MainScreenTest.startMain());
        // This first search is what puts 防泼水 into the history and the hot-word ranking checked
        // below.
        assertEquals(List.of("轻量防泼水冲锋衣"), search(s, "防泼水", 1));
        backToHistory(s);
        field(s).setText("泼");
        View hot = s.findViewById(R.id.fl_search_history_click);
        AppDriver.idleUntil(() -> hot.getVisibility() == View.VISIBLE, 5000);
        // After the panel shows, its two lists may still be filling; the extra 400 ms let both
        // finish.
        AppDriver.idleUntil(() -> false, 400);
        assertEquals(List.of("防泼水", "轻量防泼水冲锋衣"), texts(s.findViewById(R.id.lv_search_hot_tag)));
        assertEquals(List.of("防泼水"), texts(s.findViewById(R.id.lv_search_history)));
        // a suggestion is tapped: its results show
        AppDriver.find(s.findViewById(R.id.lv_search_hot_tag), "轻量防泼水冲锋衣").performClick();
        // Tapping a hot word runs a search for it, so the results become that one item.
        expect(s, "轻量防泼水冲锋衣");
    }

    @Test
    public void historyListsPastKeywordsNewestFirstAndClearingAsksFirst() {
        Activity s = openSearch(MainScreenTest.startMain());
        search(s, "大衣", 1);
        backToHistory(s);
        AppDriver.idleUntil(() -> false, 1100);
        search(s, "衬衫", 1);
        backToHistory(s);
        // the box still says 衬衫: its suggestions come first, then the box is emptied
        AppDriver.idleUntil(() -> false, 1500);
        // Emptying the box brings up the plain history list instead of the suggestions for 衬衫.
        field(s).setText("");
        View history = s.findViewById(R.id.lv_search_history);
        AppDriver.idleUntil(() -> texts(history).size() == 2, 8000);
        // Newest first: 衬衫 was searched after 大衣.
        assertEquals(List.of("衬衫", "大衣"), texts(history));

        s.findViewById(R.id.iv_search_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("确定清空搜索历史吗？"));
        // Cancel must leave the history as it was, checked two lines below.
        AppDriver.find(ask.getWindow().getDecorView(), "取消").performClick();
        AppDriver.idleUntil(() -> false, 200);
        assertEquals(List.of("衬衫", "大衣"), texts(history));
        s.findViewById(R.id.iv_search_delete).performClick();
        // A second dialog is opened; getLatestDialog now returns it, not the cancelled one.
        AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        AppDriver.idleUntil(() -> false, 300);
        assertEquals(List.of(), texts(history));
    }

    @Test
    public void sortByPriceBothWaysSalesAndNewest() throws Exception {
        Activity s = openSearch(MainScreenTest.startMain());
        assertEquals(List.of("羊毛混纺双面大衣", "真丝印花衬衫", "修身羊毛西装"), search(s, "装", 3));
        AppDriver.idleUntil(() -> false, 600);
        // Each sort view is tapped twice in a row; the second tap reverses the order the first one
        // gave, as the paired expects show.
        s.findViewById(R.id.mSortView4).performClick();
        expect(s, "修身羊毛西装", "羊毛混纺双面大衣", "真丝印花衬衫");
        s.findViewById(R.id.mSortView4).performClick();
        expect(s, "真丝印花衬衫", "羊毛混纺双面大衣", "修身羊毛西装");
        s.findViewById(R.id.mSortView2).performClick();
        expect(s, "羊毛混纺双面大衣", "真丝印花衬衫", "修身羊毛西装");
        s.findViewById(R.id.mSortView2).performClick();
        expect(s, "修身羊毛西装", "真丝印花衬衫", "羊毛混纺双面大衣");
        // A single tap here gives one more order; its sort is not toggled in this test.
        s.findViewById(R.id.mSortView3).performClick();
        expect(s, "真丝印花衬衫", "羊毛混纺双面大衣", "修身羊毛西装");
    }

    @Test
    public void filterOffersThePricesAndStoresOfTheResultsAndSearchesInTheChosenStore() throws Exception {
        Activity s = openSearch(MainScreenTest.startMain());
        search(s, "装", 3);
        Dialog filter = openFilter(s);
        List<String> shown = texts(filter.getWindow().getDecorView());
        // The list of texts is the failure message, so a missing option shows what the sheet did
        // hold.
        assertTrue(shown.toString(), shown.containsAll(List.of("价格", "200-499", "500-999", "门店", "五棵松店", "回龙观店")));
        tapOption(filter, "回龙观店");
        // The right button applies the chosen store and closes the sheet; only one of the three
        // goods is sold there.
        filter.findViewById(R.id.mBtnRight).performClick();
        expect(s, "修身羊毛西装");
    }

    @Test
    public void filterByATypedPriceRangeReversedIsSwappedAndResetShowsAll() {
        Activity s = openSearch(MainScreenTest.startMain());
        search(s, "装", 3);
        Dialog filter = openFilter(s);
        EditText low = filter.findViewById(R.id.et_low_price);
        EditText high = filter.findViewById(R.id.et_high_price);
        low.setText("1000");
        // The low field gets the larger number on purpose: 1000 > 300.
        high.setText("300");
        filter.findViewById(R.id.mBtnRight).performClick();
        // Applying swaps the bounds to 300–1000, and only the two goods priced in that range stay.
        expect(s, "羊毛混纺双面大衣", "真丝印花衬衫");
        assertEquals("300", low.getText().toString());
        assertEquals("1000", high.getText().toString());

        filter = openFilter(s);
        // The left button on a reopened sheet resets the filter, bringing back all three goods in
        // their first order.
        filter.findViewById(R.id.mBtnLeft).performClick();
        expect(s, "羊毛混纺双面大衣", "真丝印花衬衫", "修身羊毛西装");
    }

    @Test
    public void searchWithinAStoreAndWithinACategory() throws Exception {
        MainActivity main = MainScreenTest.startMain();
        MainScreenTest.tapTab(main, MainFragment.STORE);
        View bar = MainScreenTest.tab(main, StoreFragment.class).getView();
        bar.findViewById(R.id.rl_menu_toggle).performClick();
        GridView malls = ShadowDialog.getLatestDialog().findViewById(R.id.gv_mall);
        // getView(2, null, grid) builds a fresh item view because performItemClick needs one;
        // position 2 is the third store, the one StoreTabTest reads as 回龙观店.
        malls.performItemClick(malls.getAdapter().getView(2, null, malls), 2, 2);
        AppDriver.idleUntil(() -> false, 200);
        // Search is opened from the store tab's own bar, so the search screen carries the chosen
        // store.
        Activity s = openSearch(main, bar.findViewById(R.id.rl_search_container));
        // of the two shoes only the running shoe is sold in 回龙观店
        assertEquals(List.of("缓震跑步鞋"), search(s, "鞋", 1));

        Activity category = openCategoryPage(main);
        JsBridgeTest.send(category, "openNewPageNative", "{\"targetFlag\":\"gotoCategoryFlag\",\"targetId\":{\"categoryName\":\"男装\"}}");
        // The bridge call starts a results screen for the category, which is followed at once.
        Activity men = AppDriver.follow(shadowOf(category).getNextStartedActivity());
        expect(men, "修身羊毛西装");
        // The category name is placed in the search box of the results screen.
        assertEquals("男装", field(men).getText().toString());
    }

    @Test
    public void brandPageShowsTheBrandAndItsGoodsAndASignedOutFollowAsksToSignIn() throws Exception {
        Activity b = openBrand(MainScreenTest.startMain(), "11");
        expect(b, "羊毛混纺双面大衣", "真丝印花衬衫");
        // iv_brand_name is read as a TextView, so its layout must declare it as one or the cast
        // fails.
        assertEquals("森屿", ((TextView) b.findViewById(R.id.iv_brand_name)).getText().toString());
        TextView follow = b.findViewById(R.id.tv_brand_focus);
        assertEquals("+关注", follow.getText().toString());
        // Signed out, tapping follow starts the sign-in screen instead of changing the button.
        assertEquals(LRDActivity.class.getName(), MainScreenTest.tap(b, follow).getComponent().getClassName());
    }

    @Test
    public void aMemberFollowsABrandTheFollowStaysAndUnfollows() throws Exception {
        MainScreenTest.signIn("13612340071", 0);
        MainActivity main = MainScreenTest.startMain();
        TextView follow = openBrand(main, "12").findViewById(R.id.tv_brand_focus);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        // The text changes only after the follow request is answered, so it is polled for up to 5
        // s.
        AppDriver.idleUntil(() -> "已关注".equals(follow.getText().toString()), 5000);
        assertEquals("已关注", follow.getText().toString());

        // Each openBrand runs a new search and a new brand page, so a kept 已关注 here comes from the
        // saved follow, not from the old view.
        TextView again = openBrand(main, "12").findViewById(R.id.tv_brand_focus);
        assertEquals("已关注", again.getText().toString());
        again.performClick();
        AppDriver.idleUntil(() -> "+关注".equals(again.getText().toString()), 5000);
        // A third brand page proves the unfollow was saved as well.
        assertEquals("+关注", openBrand(main, "12").<TextView>findViewById(R.id.tv_brand_focus).getText().toString());
    }

    @Test
    public void categoryPageFromHomeLoadsItsPageAndItsSearchBarOpensSearch() throws Exception {
        MainActivity main = MainScreenTest.startMain();
        Activity category = openCategoryPage(main);
        CategoryFragment page = ((CategoryActivity) category).findFragment(CategoryFragment.class);
        // The fragment's loaded url must be exactly the categry_url string resource.
        assertEquals(main.getString(R.string.categry_url), MainScreenTest.loadedUrl(page));
        // its bar's words sit below the status bar's strip, whole
        View bar = category.findViewById(R.id.csb_category);
        for (String word : List.of("首页", "搜索商品", "购物车")) {
            View text = AppDriver.find(bar, word);
            int[] at = new int[2];
            text.getLocationInWindow(at);
            // The word's middle must be below the bar's top padding and its bottom within the bar.
            // For example, with a 50 px top padding, a 30 px high word at y 40 has its middle at
            // 55 > 50 and passes.
            assertTrue(word + " at " + at[1], at[1] + text.getHeight() / 2 > bar.getPaddingTop()
                    && at[1] + text.getHeight() <= bar.getHeight());
        }
        AppDriver.screenshot(category, "category_page");
        // openSearch asserts that the category page's own bar also leads to the search screen.
        openSearch(category, page.getView().findViewById(R.id.rl_search_container));
    }
}
