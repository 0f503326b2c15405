/*
 * Tests the talent feed under Robolectric with native graphics and a fixed 360×1000 dp xhdpi
 * screen, so layouts get real sizes for screenshots and for touches aimed at computed points.
 * openFeed starts at the main screen and sends gotoFind over the JS bridge, then the tests find
 * views by their text and act on them. tap and row climb from a text view to its clickable
 * ancestor or list row, touch sends a down/up pair at a point, and field reads private fields by
 * reflection. publishElsewhere posts through the same backend call as another member's phone, so
 * the feed holds posts not made in the app.
 */
package com.beltatro.android_m.vp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.beltatro.android_m.AppDriver;
import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.vp.main.talent.activity.CommentActivity;
import com.beltatro.android_m.vp.main.talent.activity.TalentActivity;
import com.beltatro.android_m.vp.main.talent.activity.TalentShareActivity;
import com.beltatro.android_m.vp.main.talent.activity.TalentViewPagerActivity;
import com.beltatro.android_m.widget.labelview.ImageViewDrawableOverlay;
import com.beltatro.android_m.widget.labelview.LabelView;
import com.tsy.sdk.social.SocialApi;
import com.tsy.sdk.social.share_media.ShareWebMedia;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Talent posts, from the app's start (the home page's gotoFind opens the feed). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
public class TalentJobsTest {

    /** Opens the talent feed the way the home page does: gotoFind over the JS bridge. */
    static TalentActivity openFeed() throws Exception {
        MainActivity main = MainScreenTest.startMain();
        // nextStarted waits up to 3 s for the Intent the bridge call starts.
        JsBridgeTest.send(main, "openNewPageNative", "{\"targetFlag\":\"gotoFind\",\"targetId\":{}}");
        Intent next = AppDriver.nextStarted(main, 3000);
        assertEquals(TalentActivity.class.getName(), next.getComponent().getClassName());
        TalentActivity feed = (TalentActivity) AppDriver.follow(next);
        // Gives the feed 1 s to load its first page.
        AppDriver.idleUntil(() -> false, 1000);
        return feed;
    }

    static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps the view that shows this text and lets the app answer. */
    static void tap(View root, String text) {
        View v = AppDriver.find(root, text);
        assertTrue(text + " not in " + AppDriver.texts(root), v != null);
        // The text must sit inside a view with a click listener. Otherwise the climb reaches the
        // decor view, whose parent is not a View, and the cast throws.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppDriver.idleUntil(() -> false, 800);
    }

    /** The list row (a child of the list) that shows this text. */
    static View row(View root, String text) {
        View v = AppDriver.find(root, text);
        assertTrue(text + " not in " + AppDriver.texts(root), v != null);
        // Stops at the child directly under a RecyclerView or ListView; the text must be inside
        // such a list for the same reason as in tap.
        while (!(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof android.widget.ListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Another member's phone publishes a post with one labelled picture. */
    static String publishElsewhere(String memberSid, String content, String label) throws Exception {
        // invitationPictureList is itself a JSON string inside the JSON, hence the doubled
        // escapes: one picture with one label at offsets 0.3 and 0.4 pointing to 1002. The reply
        // body is returned so callers can read the new post's sid.
        return JsBridgeTest.post("community/invitation/publishInvitation", "", "{\"memberSid\":\"" + memberSid + "\",\"content\":\""
                + content + "\",\"invitationPictureList\":\"[{\\\"picture\\\":\\\"/talent/9.png\\\",\\\"rarPicture\\\":\\\"/talent/9.png\\\","
                + "\\\"invitationPictureLabelList\\\":[{\\\"label\\\":\\\"" + label + "\\\",\\\"productsid\\\":\\\"1002\\\",\\\"supplysid\\\":\\\"501\\\","
                + "\\\"type\\\":1,\\\"orientation\\\":1,\\\"leftoffset\\\":\\\"0.3\\\",\\\"topoffset\\\":\\\"0.4\\\"}]}]\"}");
    }

    @Test
    public void feedSortsAndFilters() throws Exception {
        MainScreenTest.signIn("13612345001", 0);
        TalentActivity feed = openFeed();
        View s = screen(feed);
        // a new member follows nobody: the followed sort asks to go and find people
        assertTrue(AppDriver.texts(s).toString(), AppDriver.texts(s).contains("你还没有关注任何人"));
        // Leaves the empty followed sort for the newest posts.
        tap(s, "去发现");
        List<String> newest = AppDriver.texts(s);
        // Newest first: the jacket post must come before the coat post.
        assertTrue(newest.toString(), newest.indexOf("新到的冲锋衣，防泼水又轻。") < newest.indexOf("驼色大衣配白衬衫，通勤不出错。"));
        assertTrue(newest.contains("导购王丽: 这件大衣五棵松店有现货哦"));
        AppDriver.screenshot(feed, "talent-feed");
        // the title's drop-down: guides only
        tap(s, "全部");
        // The title's drop-down is a PopupWindow, read from the application's shadow.
        View popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(AppDriver.texts(popup).containsAll(List.of("全部", "导购")));
        tap(popup, "导购");
        assertTrue(AppDriver.texts(s).contains("导购"));
        assertTrue(AppDriver.texts(s).contains("新到的冲锋衣，防泼水又轻。"));
        assertFalse(AppDriver.texts(s).contains("驼色大衣配白衬衫，通勤不出错。"));
    }

    @Test
    public void likeUnlikeFollowAndShare() throws Exception {
        UserEntity user = MainScreenTest.signIn("13612345002", 0);
        TalentActivity feed = openFeed();
        View s = screen(feed);
        tap(s, "去发现");
        View post = row(s, "驼色大衐配白衬衫，通勤不出错。".replace('衐', '衣'));
        post.findViewById(R.id.ll_item_home_user_praise_parent).performClick();
        AppDriver.idleUntil(() -> false, 1000);
        // this week's hottest: the liked post comes first, with its like counted by the stand-in
        tap(s, "本周最热");
        List<String> hot = AppDriver.texts(s);
        // The post's text is the third text after the sort label, so this depends on the row
        // layout.
        assertEquals(hot.toString(), "驼色大衣配白衬衫，通勤不出错。", hot.get(hot.indexOf("本周最热") + 3));
        assertEquals("1", likes(row(s, "驼色大衣配白衬衫，通勤不出错。")));
        // unlike
        row(s, "驼色大衣配白衬衫，通勤不出错。").findViewById(R.id.ll_item_home_user_praise_parent).performClick();
        AppDriver.idleUntil(() -> false, 1000);
        // Switching to the newest sort reloads the list, so the like count is read fresh.
        tap(s, "最新");
        assertEquals("0", likes(row(s, "驼色大衣配白衬衫，通勤不出错。")));

        // follow the guide: the followed sort shows her posts only
        row(s, "新到的冲锋衣，防泼水又轻。").findViewById(R.id.cb_item_home_user_attention).performClick();
        AppDriver.idleUntil(() -> false, 1000);
        tap(s, "关注");
        assertTrue(AppDriver.texts(s).contains("新到的冲锋衣，防泼水又轻。"));
        assertFalse(AppDriver.texts(s).contains("驼色大衣配白衬衫，通勤不出错。"));

        // share: the dialog hands the stand-in's share data to the share SDK
        row(s, "新到的冲锋衣，防泼水又轻。").findViewById(R.id.ll_item_home_user_share_parent).performClick();
        View sheet = dialog("微信好友");
        AppDriver.screenshot(feed, "talent-share");
        assertTrue(AppDriver.texts(sheet).toString(), AppDriver.texts(sheet).containsAll(List.of("微信好友", "微信朋友圈", "取消")));
        AppDriver.idleUntil(() -> false, 1000);
        sheet.findViewById(R.id.it_share_wechat_friend).performClick();
        AppDriver.idleUntil(() -> false, 300);
        // The share call is read back from SocialApi's private mLastMedia field.
        ShareWebMedia media = (ShareWebMedia) field(SocialApi.get(feed), "mLastMedia");
        assertTrue(media.getTitle(), media.getTitle().endsWith("的穿搭笔记"));
        assertEquals("来看看我的穿搭笔记", media.getDescription());
        assertTrue(media.getWebPageUrl(), media.getWebPageUrl().endsWith("member.html?memberSid=" + user.getMemberSid()));
    }

    @Test
    public void commentAndReply() throws Exception {
        MainScreenTest.signIn("13612345003", 0);
        TalentActivity feed = openFeed();
        View s = screen(feed);
        tap(s, "去发现");
        row(s, "驼色大衣配白衬衫，通勤不出错。").findViewById(R.id.ll_item_home_user_comments_parent).performClick();
        Activity comments = AppDriver.follow(AppDriver.nextStarted(feed, 3000));
        assertTrue(comments instanceof CommentActivity);
        AppDriver.idleUntil(() -> false, 1000);
        View c = screen(comments);
        assertTrue(AppDriver.texts(c).toString(), AppDriver.texts(c).containsAll(List.of("评论", "导购王丽", "这件大衣五棵松店有现货哦", "发送")));
        EditText input = comments.findViewById(R.id.et_item_comment_bottom_input);
        // more than 100 characters is refused, an empty comment sends nothing
        input.setText(new String(new char[101]).replace('\0', '好'));
        tap(c, "发送");
        assertEquals("最多评论100字", ShadowToast.getTextOfLatestToast());
        input.setText("  ");
        tap(c, "发送");
        // Exactly one comment still ends with 现货哦, so the blank text sent nothing.
        assertEquals(1, AppDriver.texts(c).stream().filter(t -> t.endsWith("现货哦")).count());
        input.setText("求链接");
        tap(c, "发送");
        AppDriver.idleUntil(() -> AppDriver.texts(c).contains("求链接"), 3000);
        // a tap on a comment replies to it; the stand-in threads the reply under it
        row(c, "这件大衣五棵松店有现货哦").performClick();
        AppDriver.idleUntil(() -> false, 300);
        // Tapping a comment sets the reply target, which shows in the input's hint.
        assertEquals("回复导购王丽", String.valueOf(input.getHint()));
        input.setText("哪个颜色？");
        tap(c, "发送");
        AppDriver.idleUntil(() -> AppDriver.texts(c).contains("回复 导购王丽: 哪个颜色？"), 3000);
        List<String> t = AppDriver.texts(c);
        AppDriver.screenshot(comments, "talent-comments");
        // The new top-level comment sits above the guide's comment, and the reply sits below it.
        assertTrue(t.toString(), t.indexOf("求链接") < t.indexOf("这件大衣五棵松店有现货哦")
                && t.indexOf("这件大衣五棵松店有现货哦") < t.indexOf("回复 导购王丽: 哪个颜色？"));
    }

    @Test
    public void picturesWithLabelsAndAMembersPosts() throws Exception {
        // Signs in as the author only to get a member sid, then signs in as the reader, so the
        // post comes from someone else.
        publishElsewhere(MainScreenTest.signIn("13612345014", 0).getMemberSid(), "小白鞋上脚", "白色板鞋");
        MainScreenTest.signIn("13612345004", 0);
        TalentActivity feed = openFeed();
        View s = screen(feed);
        tap(s, "去发现");
        View post = row(s, "小白鞋上脚");
        ((android.view.ViewGroup) post.findViewById(R.id.item_home_user_publish_pic)).getChildAt(0).performClick();
        Activity pager = AppDriver.follow(AppDriver.nextStarted(feed, 3000));
        assertTrue(pager instanceof TalentViewPagerActivity);
        AppDriver.idleUntil(() -> false, 500);
        AppDriver.screenshot(pager, "talent-pictures");
        LabelView label = AppDriver.find(screen(pager), LabelView.class);
        assertTrue(AppDriver.texts(label).contains("白色板鞋"));
        // a tap on the label opens the goods page
        int[] at = new int[2];
        label.getLocationOnScreen(at);
        // The touch lands 5 px inside the label's top-left corner and goes to the overlay view,
        // which handles taps on labels.
        touch(AppDriver.find(screen(pager), ImageViewDrawableOverlay.class), at[0] + 5, at[1] + 5);
        Intent goods = AppDriver.nextStarted(pager, 2000);
        // 1002 is the productsid given to the label in publishElsewhere.
        assertTrue(String.valueOf(goods), goods.getStringExtra("url").contains("1002"));

        // the author's name opens that member's posts
        pager.finish();
        Activity member = openMember(feed, "小白鞋上脚");
        List<String> t = AppDriver.texts(screen(member));
        AppDriver.screenshot(member, "talent-member");
        assertFalse(t.toString(), t.contains("新到的冲锋衣，防泼水又轻。"));
    }

    /** A tap on the author of the post that shows this text opens that member's posts. */
    static Activity openMember(Activity feed, String post) {
        row(screen(feed), post).findViewById(R.id.item_home_header_parent).performClick();
        Activity member = AppDriver.follow(AppDriver.nextStarted(feed, 3000));
        assertTrue(member instanceof TalentShareActivity);
        // Waits up to 3 s until the member page lists the post it was opened from.
        AppDriver.idleUntil(() -> AppDriver.texts(screen(member)).contains(post), 3000);
        return member;
    }

    @Test
    public void followFromAMembersPosts() throws Exception {
        String author = MainScreenTest.signIn("13612345015", 0).getMemberSid();
        List<String> posts = new java.util.ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            // The regex keeps the digits after "sid":, e.g. a body with "sid":77 gives "77".
            posts.add(publishElsewhere(author, "第" + i + "双鞋", "板鞋").replaceAll(".*\"sid\":(\\d+).*", "$1"));
        }
        MainScreenTest.signIn("13612345005", 0);
        TalentActivity feed = openFeed();
        tap(screen(feed), "去发现");
        Activity member = openMember(feed, "第4双鞋");
        assertTrue(AppDriver.texts(screen(member)).contains("+关注"));
        // the member bar stays pinned on top once the list scrolls; its follow button follows and unfollows
        android.widget.ListView list = member.findViewById(R.id.fragment_mynote_list);
        View bar = list.getChildAt(0).findViewById(R.id.item_home_header_parent);
        View button = bar.findViewById(R.id.cb_item_home_user_attention);
        // The pinned bar sits at the list's right edge, so x is the content width minus the bar
        // width plus the button's centre. With width 720, no padding, bar 600, button left 500 and
        // width 80: 720 − 600 + 500 + 40 = 660.
        int x = list.getWidth() - list.getPaddingLeft() - list.getPaddingRight() - bar.getWidth() + button.getLeft() + button.getWidth() / 2;
        int y = button.getTop() + button.getHeight() / 2;
        // Scrolling 200 px moves the first row away, so the pinned bar is drawn and the touch
        // below hits it.
        list.scrollListBy(200);
        AppDriver.idleUntil(() -> false, 300);
        touch(list, list.getPaddingLeft() + x, y);
        AppDriver.idleUntil(() -> false, 1000);
        AppDriver.screenshot(member, "talent-member-followed");
        // The pinned bar is the list's private mHeader; its text proves the follow worked there.
        assertTrue(AppDriver.texts((View) field(list, "mHeader")).contains("已关注"));
        // Back at the top, the row's own bar must show the same state.
        list.setSelection(0);
        AppDriver.idleUntil(() -> false, 300);
        assertTrue(AppDriver.texts(screen(member)).toString(), AppDriver.texts(screen(member)).contains("已关注"));
        list.scrollListBy(200);
        AppDriver.idleUntil(() -> false, 300);
        touch(list, list.getPaddingLeft() + x, y);
        AppDriver.idleUntil(() -> false, 1000);
        list.setSelection(0);
        AppDriver.idleUntil(() -> false, 300);
        assertTrue(AppDriver.texts(screen(member)).contains("+关注"));
        for (String sid : posts) { // the other tests' feed stays as it was
            // Each post made above is deleted by its sid.
            JsBridgeTest.post("community/invitation/deleteInvitation", "", "{\"invitationSid\":\"" + sid + "\"}");
        }
    }

    /** A finger taps a view at this point of the screen. */
    static void touch(View v, int x, int y) {
        // Down and up go to the same point 50 ms apart, and the 500 ms after let the app react.
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idleUntil(() -> false, 500);
    }

    /** The decor of the showing dialog that shows this text. */
    static View dialog(String text) {
        // The first second lets the dialog show before the shown dialogs are searched.
        AppDriver.idleUntil(() -> false, 1000);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && AppDriver.find(d.getWindow().getDecorView(), text) != null) {
                return d.getWindow().getDecorView();
            }
        }
        // No showing dialog holds the text, so the test fails with it named.
        throw new AssertionError("no dialog shows " + text);
    }

    /** The like count a post's row shows. */
    static String likes(View row) {
        List<String> t = AppDriver.texts(row);
        // The count is the text right after 赞 in the row. If 赞 is missing, indexOf gives −1 and
        // the row's first text is returned.
        return t.get(t.indexOf("赞") + 1);
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
