/*
 * Robolectric tests of the private-message screen reached from the Owner tab's message icon. The
 * helper messages() signs in the seeded member through OwnerTabTest and opens the list. It checks
 * that the list is a PrivateMsgActivity and waits for the picture message's title. It also keeps
 * the main activity in a field, so a test can later watch its unread dots. One test checks the
 * list's texts, their order and which row carries a picture. The other opens the picture message,
 * checks its detail, and checks that both unread dots clear.
 */
package com.beltatro.android_m.vp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltatro.android_m.AppDriver;
import com.beltatro.android_m.R;
import com.beltatro.android_m.vp.msg.PrivateMsgActivity;
import com.beltatro.android_m.vp.msg.PrivateMsgDetailFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Private messages, from the Owner tab's message icon, signed in as the seeded member. */
@RunWith(RobolectricTestRunner.class)
public class PrivateMsgTest {

    /**
     * Set only by messages(), so that helper must run before the second test reads the Owner and
     * Home dots from it.
     */
    private MainActivity main;

    /** Opens the message list from the Owner tab and waits for both seeded messages. */
    private Activity messages() throws Exception {
        main = OwnerTabTest.owner(OwnerTabTest.SEEDED);
        Activity msgs = OwnerTabTest.open(main, R.id.rl_owner_msg);
        assertEquals(PrivateMsgActivity.class, msgs.getClass());
        View root = msgs.getWindow().getDecorView();
        // Waits up to 5000 ms for the picture message's title, because the tests then read rows 0
        // and 1 of the list directly and need them bound.
        AppDriver.idleUntil(() -> AppDriver.texts(root).contains("新品到店"), 5000);
        return msgs;
    }

    @Test
    public void listShowsTextAndPictureMessagesNewestFirst() throws Exception {
        Activity msgs = messages();
        AppDriver.screenshot(msgs, "messages");
        List<String> texts = AppDriver.texts(msgs.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("私信", "订单已发货", "您的冲锋衣已从回龙观店发出，请留意查收。", "新品到店")));
        // The containsAll above already proves both titles are present, so indexOf cannot return
        // -1 here and this compares real positions.
        assertTrue(texts.indexOf("订单已发货") < texts.indexOf("新品到店"));
        RecyclerView list = AppDriver.find(msgs.getWindow().getDecorView(), RecyclerView.class);
        // Row 0 is the text message and has no picture view at all, so findViewById gives null
        // rather than a hidden view.
        assertEquals(null, list.getChildAt(0).findViewById(R.id.iv_msg_ad));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_msg_ad).getVisibility());
    }

    @Test
    public void openingAMessageShowsItsDetailWithPictureAndClearsTheDots() throws Exception {
        Activity msgs = messages();
        View ownerDot = OwnerTabTest.view(main, R.id.v_owner_msg);
        View homeDot = main.findViewById(R.id.v_home_msg);
        assertEquals(View.VISIBLE, ownerDot.getVisibility());
        assertEquals(View.VISIBLE, homeDot.getVisibility());

        RecyclerView list = AppDriver.find(msgs.getWindow().getDecorView(), RecyclerView.class);
        // Row 1 is the picture message, the second of the two seeded ones.
        list.getChildAt(1).performClick();
        View root = msgs.getWindow().getDecorView();
        // Both conditions must hold, so the wait ends only once the detail text is shown and the
        // Owner dot has left VISIBLE, or after 5000 ms.
        AppDriver.idleUntil(() -> AppDriver.texts(root).contains("森屿冬季新款大衣已到五棵松店，欢迎试穿。")
                && ownerDot.getVisibility() != View.VISIBLE, 5000);
        AppDriver.screenshot(msgs, "message-detail");
        // Texts come from the detail fragment's own view, so the list rows still in the window
        // stay out of the exact-list comparison below.
        View detail = ((PrivateMsgActivity) msgs).findFragment(PrivateMsgDetailFragment.class).getView();
        assertEquals(List.of("2025-11-04 18:00:00", "新品到店", "森屿冬季新款大衣已到五棵松店，欢迎试穿。"), AppDriver.texts(detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_msg_ad).getVisibility());
        // read: the stand-in counts no unread message, both dots go
        assertEquals(View.INVISIBLE, ownerDot.getVisibility());
        // The Home dot gets its own wait, since the wait above covered only the Owner dot.
        AppDriver.idleUntil(() -> homeDot.getVisibility() != View.VISIBLE, 5000);
        assertEquals(View.INVISIBLE, homeDot.getVisibility());
    }
}
