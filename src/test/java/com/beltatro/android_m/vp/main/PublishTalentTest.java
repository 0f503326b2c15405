/*
 * Robolectric tests of publishing a talent post, run with native graphics on a 360 by 1000 dp
 * xhdpi screen. openPublish signs in and seeds device photos through devicePhotos and
 * MediaStoreProvider. It then grants the camera permission, opens the feed and follows the publish
 * button to PublishTalentActivity. pickGoods drives the goods search that a label screen starts.
 * The tests walk the pick, label, write and publish steps, then check the post's detail, picture
 * pager, likes and deletion. Other tests cover a second picture with two labels, the nickname
 * prompt, and compressing an EXIF-rotated photo upright.
 */
package com.beltatro.android_m.vp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.beltatro.android_m.AppDriver;
import com.beltatro.android_m.R;
import com.beltatro.android_m.utils.PicUtils;
import com.beltatro.android_m.widget.labelview.ImageViewDrawableOverlay;
import com.beltatro.android_m.widget.labelview.LabelView;
import com.beltatro.android_m.vp.main.talent.activity.PublishTalentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Publish a talent post from the feed's publish button, signed in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
public class PublishTalentTest {

    /** Puts a photo file on the device and into its media store, in an album of that name. */
    static void devicePhotos(String album, int... colors) throws Exception {
        // Each colour becomes one 64 by 64 PNG in the cache dir, named photo0, photo1 and so on,
        // plus one media row. A later call overwrites files of the same names.
        List<Object[]> rows = new java.util.ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            b.eraseColor(colors[i]);
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Id i + 1 starts at 1, every photo shares one bucket id, and the order must match the
            // four cursor columns in MediaStoreProvider.query.
            rows.add(new Object[]{i + 1, f.getPath(), "b1", album});
        }
        // Registered under the media authority, so MediaStore image queries made by the app reach
        // this provider.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new MediaStoreProvider(rows));
    }

    /** The device's media store, holding the photos put there. */
    static class MediaStoreProvider extends android.content.ContentProvider {
        final List<Object[]> rows;

        MediaStoreProvider(List<Object[]> rows) {
            this.rows = rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            rows.forEach(cursor::addRow);
            return cursor;
        }

        /**
         * Writes are not supported: getType and insert return null, and delete and update report
         * zero rows.
         */
        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** On the goods search the label screen opened: search by keyword and choose the goods. */
    static void pickGoods(Activity labels, String keyword, String goods) throws Exception {
        // The label screen must have started the search within 3000 ms; follow launches that
        // intent so the test can drive it.
        Activity search = AppDriver.follow(AppDriver.nextStarted(labels, 3000));
        View g = TalentJobsTest.screen(search);
        EditText box = AppDriver.find(g, EditText.class);
        box.setText(keyword);
        // Sends the keyboard's search action, which is what submits the keyword; setText alone
        // does not.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.idleUntil(() -> AppDriver.texts(g).contains(goods), 5000);
        AppDriver.screenshot(search, "publish-search");
        TalentJobsTest.row(g, goods).performClick();
        // Choosing a row finishes the search screen, and waiting for that lets the caller see the
        // chosen goods back on the label screen.
        AppDriver.idleUntil(search::isFinishing, 2000);
    }

    /** Opens the publish screen from the feed's publish button, with two photos on the device. */
    static Activity openPublish(String phone) throws Exception {
        MainScreenTest.signIn(phone, 0);
        devicePhotos("相机", Color.RED, Color.BLUE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity feed = TalentJobsTest.openFeed();
        TalentJobsTest.tap(TalentJobsTest.screen(feed), "发布");
        Intent next = AppDriver.nextStarted(feed, 3000);
        // Checks the started intent's target before launching it, so a wrong screen fails here
        // rather than later.
        assertEquals(PublishTalentActivity.class.getName(), next.getComponent().getClassName());
        Activity publish = AppDriver.follow(next);
        // The condition never holds, so this call only lets pending work run for 1500 ms before
        // the screen is read.
        AppDriver.idleUntil(() -> false, 1500);
        return publish;
    }

    @Test
    public void editLabelsAndAddAPictureBeforePublishing() throws Exception {
        Activity publish = openPublish("13612346002");
        View s = TalentJobsTest.screen(publish);
        TalentJobsTest.tap(s, "下一步");
        // The goods entry of the label menu shows up only after Next, so tapping it earlier would
        // find nothing.
        AppDriver.idleUntil(() -> AppDriver.texts(s).contains("商品"), 3000);
        TalentJobsTest.tap(s, "商品");
        pickGoods(publish, "大衣", "羊毛混纺双面大衣");
        TalentJobsTest.tap(s, "继续");
        // The grid holds one cell per chosen picture plus a trailing add cell, so child 0 is the
        // labelled picture at this point.
        ViewGroup grid = publish.findViewById(R.id.iv_show_select_pic);
        // a tap on the picture edits its labels (type 3): a tap on the picture adds a second label
        grid.getChildAt(0).findViewById(R.id.iv_item_show_pic).performClick();
        Activity edit = AppDriver.follow(AppDriver.nextStarted(publish, 3000));
        AppDriver.idleUntil(() -> false, 1000);
        View e = TalentJobsTest.screen(edit);
        assertTrue(AppDriver.texts(e).toString(), AppDriver.texts(e).containsAll(List.of("添加标签", "羊毛混纺双面大衣", "继续")));
        View overlay = AppDriver.find(e, com.beltatro.android_m.widget.labelview.ImageViewDrawableOverlay.class);
        // A touch at half the width and four fifths of the height lands on the picture and starts
        // the goods search for another label.
        TalentJobsTest.touch(overlay, overlay.getWidth() / 2, overlay.getHeight() * 4 / 5);
        pickGoods(edit, "西装", "修身羊毛西装");
        assertTrue(AppDriver.texts(e).toString(), AppDriver.texts(e).containsAll(List.of("羊毛混纺双面大衣", "修身羊毛西装")));
        TalentJobsTest.tap(e, "继续");
        // the add cell adds a picture (type 2): pick, no label, continue
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_item_show_pic).performClick();
        Activity add = AppDriver.follow(AppDriver.nextStarted(publish, 3000));
        AppDriver.idleUntil(() -> false, 1500);
        // Next then Continue passes the label step without choosing anything, so this picture
        // carries no label.
        TalentJobsTest.tap(TalentJobsTest.screen(add), "下一步");
        TalentJobsTest.tap(TalentJobsTest.screen(add), "继续");
        AppDriver.idleUntil(() -> false, 500);
        AppDriver.screenshot(publish, "publish-edited");
        // Two pictures plus the add cell make three children.
        assertEquals(3, grid.getChildCount());
        // published: two pictures, the first with both labels
        publish.findViewById(R.id.btn_publish).performClick();
        Activity post = AppDriver.follow(AppDriver.nextStarted(publish, 8000));
        AppDriver.idleUntil(() -> false, 1500);
        ViewGroup pics = post.findViewById(R.id.iv_detail_publish_pic);
        // Only the two pictures reach the post; the add cell is not published.
        assertEquals(2, pics.getChildCount());
        pics.getChildAt(0).performClick();
        Activity pager = AppDriver.follow(AppDriver.nextStarted(post, 3000));
        AppDriver.idleUntil(() -> false, 500);
        assertTrue(AppDriver.texts(TalentJobsTest.screen(pager)).containsAll(List.of("羊毛混纺双面大衣", "修身羊毛西装")));
    }

    @Test
    public void aMemberWithoutNicknameNamesHimselfFirst() throws Exception {
        Activity publish = openPublish("13612346003");
        com.beltatro.android_m.entity.UserEntity user = com.beltatro.android_m.utils.AccountUtils.getUser();
        // Blanking the saved nickname after sign-in makes the publish button ask for a name first.
        user.nickName = "";
        com.beltatro.android_m.utils.AccountUtils.saveUser(user);
        View s = TalentJobsTest.screen(publish);
        TalentJobsTest.tap(s, "下一步");
        TalentJobsTest.tap(s, "继续");
        publish.findViewById(R.id.btn_publish).performClick();
        // Finds the nickname dialog by its confirm button.
        View ask = TalentJobsTest.dialog("确定");
        AppDriver.screenshot(publish, "publish-nickname");
        assertTrue(AppDriver.texts(ask).toString(), AppDriver.texts(ask).containsAll(List.of("关闭", "取消", "确定")));
        TalentJobsTest.tap(ask, "确定");
        // Confirming with the name box empty is refused with this toast and leaves the dialog
        // open, which is why the same dialog is filled in and confirmed again below.
        assertEquals("请先填写昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.tv_input_name)).setText("小李穿搭");
        TalentJobsTest.tap(ask, "确定");
        // the stand-in keeps the name and answers with it, then the post is published
        Intent post = AppDriver.nextStarted(publish, 8000);
        assertEquals("小李穿搭", com.beltatro.android_m.utils.AccountUtils.getUser().nickName);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(post), post.getComponent().getClassName().endsWith("TalentShareDetailActivity"));
    }

    @Test
    public void pickLabelWriteAndPublish() throws Exception {
        Activity publish = openPublish("13612346001");
        View s = TalentJobsTest.screen(publish);
        AppDriver.screenshot(publish, "publish-pick");
        assertTrue(AppDriver.texts(s).toString(), AppDriver.texts(s).containsAll(List.of("取消", "选择图片", "下一步", "拍照")));
        // and 拍照 lies on the screen, not below it
        View camera = AppDriver.find(s, "拍照");
        int[] at = new int[2];
        camera.getLocationInWindow(at);
        // getLocationInWindow gives the view's top; adding its height gives its bottom, which must
        // not pass the root's height on this 1000 dp tall screen.
        assertTrue("拍照 at " + at[1], at[1] + camera.getHeight() <= s.getRootView().getHeight());
        TalentJobsTest.tap(s, "下一步");
        // the label menu: goods, searched by keyword
        AppDriver.idleUntil(() -> AppDriver.texts(s).contains("商品"), 3000);
        TalentJobsTest.tap(s, "商品");
        pickGoods(publish, "大衣", "羊毛混纺双面大衣");
        // the chosen goods shows as a label on the picture
        assertTrue(AppDriver.find(s, LabelView.class) != null);
        assertTrue(AppDriver.texts(s).contains("羊毛混纺双面大衣"));
        AppDriver.screenshot(publish, "publish-label");
        // a tap on the picture labels it again: the same goods twice is refused
        View picture = AppDriver.find(s, ImageViewDrawableOverlay.class);
        // A down and an up at the same point (20, 20), 50 ms apart, make a tap at a known spot,
        // sent straight to the view's touch handling rather than through performClick.
        long t = SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        AppDriver.idleUntil(() -> false, 500);
        // Choosing the goods already on the picture is refused with a toast instead of adding a
        // second, identical label.
        pickGoods(publish, "大衣", "羊毛混纺双面大衣");
        AppDriver.idleUntil(() -> false, 300);
        assertEquals("该标签已经添加过了", ShadowToast.getTextOfLatestToast());

        TalentJobsTest.tap(s, "继续");
        ((EditText) publish.findViewById(R.id.et_content)).setText("大衣到了，很暖和");
        AppDriver.screenshot(publish, "publish-write");
        publish.findViewById(R.id.btn_publish).performClick();
        // Publishing starts the detail screen, and the success toast is checked before that screen
        // is launched.
        Intent detail = AppDriver.nextStarted(publish, 8000);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Activity post = AppDriver.follow(detail);
        View d = TalentJobsTest.screen(post);
        AppDriver.idleUntil(() -> AppDriver.texts(d).contains("大衣到了，很暖和"), 3000);
        AppDriver.screenshot(post, "publish-detail");
        assertTrue(AppDriver.texts(d).toString(), AppDriver.texts(d).containsAll(List.of("详情", "大衣到了，很暖和", "赞", "评论", "分享", "更多")));
        // the stand-in stored the uploaded picture with its label
        ((ViewGroup) post.findViewById(R.id.iv_detail_publish_pic)).getChildAt(0).performClick();
        Activity pager = AppDriver.follow(AppDriver.nextStarted(post, 3000));
        AppDriver.idleUntil(() -> false, 500);
        assertTrue(AppDriver.texts(TalentJobsTest.screen(pager)).contains("羊毛混纺双面大衣"));
        pager.finish();

        // like, then unlike, on the detail
        TextView likes = post.findViewById(R.id.tv_detail_praise_num);
        // Each click on the praise area toggles the like, so the count goes from 0 to 1 and back
        // to 0.
        post.findViewById(R.id.ll_detail_praise_parent).performClick();
        AppDriver.idleUntil(() -> false, 1000);
        assertEquals("1", likes.getText().toString());
        post.findViewById(R.id.ll_detail_praise_parent).performClick();
        AppDriver.idleUntil(() -> false, 1000);
        assertEquals("0", likes.getText().toString());

        // my own post: delete it from its detail
        TalentJobsTest.tap(d, "更多");
        // The more button opens a dialog whose delete entry removes the post, and the detail
        // screen then finishes itself.
        TalentJobsTest.tap(TalentJobsTest.dialog("删除"), "删除");
        AppDriver.idleUntil(post::isFinishing, 3000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** A photo the camera stored turned a quarter is compressed for upload upright, with its crop. */
    @Test
    public void aTurnedPhotoIsCompressedUpright() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "turned.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 200 wide by 100 tall JPEG, whose EXIF orientation is then set to a 90 degree turn.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(f.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // Both size limits are 600, above either side, so the assertion expects no scaling, only
        // the quarter turn that swaps 200 by 100 into 100 by 200.
        Bitmap upright = PicUtils.compress(null, f.getPath(), null, 600, 600, 600f);
        assertEquals(List.of(100, 200), List.of(upright.getWidth(), upright.getHeight()));
    }
}
