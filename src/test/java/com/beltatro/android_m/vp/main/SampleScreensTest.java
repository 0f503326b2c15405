/*
 * Opens screens that no navigation in the app reaches and checks each: the fragment sample through
 * ActivityUtil from the main screen, and the rest launched directly by open. Every screen is
 * screenshotted, then checked for a title, the toast from a tap, or the URL its web view loaded.
 */
package com.beltatro.android_m.vp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.beltatro.android_m.AppDriver;
import com.beltatro.android_m.R;
import com.beltatro.android_m.SampleFragmentActivity;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.vp.main.talent.TestActivity;
import com.beltatro.android_m.vp.user.SampleFragment;
import com.beltatro.android_m.vp.user.UserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The sample screens that nothing in the app opens, each opened as the system would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SampleScreensTest {

    /**
     * Calls AppDriver.server() before launching the screen with no intent (null), then idles the
     * full 1000 ms and saves a screenshot under the given name.
     */
    private static Activity open(Class<? extends Activity> type, String shot) throws Exception {
        AppDriver.server();
        Activity a = AppDriver.launch(type, null);
        AppDriver.idleUntil(() -> false, 1000);
        AppDriver.screenshot(a, shot);
        return a;
    }

    @Test
    public void sampleListScreensShowTheirTitles() throws Exception {
        MainActivity main = MainScreenTest.startMain();
        // The sample is started from the main screen, and the intent it started is followed to the
        // new activity.
        ActivityUtil.goRecyclerViewSamle(main);
        Activity sample = AppDriver.follow(shadowOf(main).getNextStartedActivity());
        AppDriver.idleUntil(() -> false, 200);
        AppDriver.screenshot(sample, "sample_fragment");
        assertEquals(SampleFragmentActivity.class, sample.getClass());
        assertTrue(AppDriver.texts(sample.getWindow().getDecorView()).contains("测试Fragment"));
        // The fragment found by class must already have its view, holding a recyclerView.
        assertNotNull(((SampleFragmentActivity) sample).findFragment(SampleFragment.class).getView().findViewById(R.id.recyclerView));

        Activity users = open(UserActivity.class, "user_list");
        // The user list shows the app's name string as its title.
        assertTrue(AppDriver.texts(users.getWindow().getDecorView()).contains(users.getString(R.string.app_name)));
    }

    @Test
    public void nineViewSampleAddsOnTap() throws Exception {
        Activity test = open(TestActivity.class, "nine_view");
        // The nine-view's first image is the add cell, so the tap reports position 0 in a toast.
        test.findViewById(R.id.nv_test).findViewById(R.id.iv_item_show_pic).performClick();
        assertEquals("onAddPicClick==position==0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chatScreenLoadsTheChatPage() throws Exception {
        Activity chat = open(ChatActivity.class, "chat");
        // The chat screen's web view must have loaded a URL containing wapchat.html.
        assertTrue(AppDriver.loadedUrl(chat.getWindow().getDecorView()).contains("wapchat.html"));
    }
}
