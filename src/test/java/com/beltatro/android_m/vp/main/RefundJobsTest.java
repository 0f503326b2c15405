/*
 * Runs refund flows end to end under Robolectric, against the server that JsBridgeTest.post and
 * AppDriver.server() reach. paidOrder signs a member in, orders and pays for two coats, and stores
 * sid and orderNo in fields, so it must run before refund, open or openApply. Each test then opens
 * a refund screen from the order-detail page through the openNewPageNative bridge call and drives
 * it with the click, pick and album helpers. It then reads the saved refund back through
 * getRefundInfo or the member's messages. click and pick idle the main looper after each action,
 * so later checks see the screen's reaction.
 */
package com.beltatro.android_m.vp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltatro.android_m.AppDriver;
import com.beltatro.android_m.R;
import com.beltatro.android_m.api.Api;
import com.beltatro.android_m.vp.refund.RefundActivity;
import com.beltatro.android_m.widget.popupwindow.WheelSelectorWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Refunds opened from an order page through the JS bridge, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RefundJobsTest {

    /**
     * Member sid from the sign-in in paidOrder; refund sends it as memberSid.
     */
    private String sid;
    /**
     * Order number returned by confirmOrder; the page URL, the apply form and refund all build on
     * it.
     */
    private String orderNo;

    /** A signed-in member's two coats, ordered for pick-up and paid by Alipay (the pay provider's callback). */
    private void paidOrder(String phone) throws Exception {
        sid = MainScreenTest.signIn(phone, 2).getMemberSid();
        // One product line with num 2 from shop 1004; later requests address that line as
        // detailNo, which is orderNo followed by "01".
        orderNo = data(JsBridgeTest.post("center/order/confirmOrder", "", "{\"memberSid\":\"" + sid + "\",\"expressType\":0,"
                + "\"shopSid\":\"1004\",\"products\":[{\"proDetailSid\":100102,\"productSid\":1001,\"num\":2}]}"))
                .getString("orderNo");
        // The payment notification with payType "1" comes before any refund request, so the order
        // counts as paid when a refund is applied for.
        JsBridgeTest.post("pay/notify", "", "{\"orderNo\":\"" + orderNo + "\",\"payType\":\"1\"}");
    }

    /**
     * Throws JSONException when the answer has no data object, so a failed server call stops the
     * test here.
     */
    private static JSONObject data(String answer) throws Exception {
        return new JSONObject(answer).getJSONObject("data");
    }

    /** A refund of one coat applied for by the web shop's page; returns its number. */
    private String refund() throws Exception {
        // Applies for 1 of the 2 coats with sendType "1" and reason sid "3"; the contact and memo
        // sent here are what the express and detail tests later expect to see prefilled or listed.
        return new JSONObject(JsBridgeTest.post("center/refund/applyRefund", "", "{\"memberSid\":\"" + sid + "\",\"orderNo\":\""
                + orderNo + "\",\"detailNo\":\"" + orderNo + "01\",\"sendType\":\"1\",\"refundNum\":\"1\",\"refundReasonSid\":\"3\","
                + "\"refundReasonDesc\":\"质量问题\",\"refundName\":\"张三\",\"refundPhone\":\"13612349999\",\"customerMemo\":\"开线了\"}"))
                .getString("data");
    }

    /**
     * Returns data.refundOrder, whose refundInfo and refund sub-objects hold the fields the tests
     * check.
     */
    private JSONObject refundInfo(String refundNo) throws Exception {
        return data(JsBridgeTest.post("center/refund/getRefundInfo", "", "{\"refundNo\":\"" + refundNo + "\"}"))
                .getJSONObject("refundOrder");
    }

    /** The order page asks for a refund screen: openNewPageNative with this flag. */
    private Activity open(String flag, String targetId) throws Exception {
        // Needs orderNo, so paidOrder must have run; the order number is formatted into the
        // order-detail page URL.
        WebViewActivity web = WebViewTest.openWebView(String.format(Api.H5_ORDER_DETAIL, orderNo), "订单详情");
        // targetId is spliced in unquoted, so callers pass a JSON object literal.
        JsBridgeTest.send(web, "openNewPageNative", "{\"targetFlag\":\"" + flag + "\",\"targetId\":" + targetId + "}");
        Activity refund = AppDriver.follow(shadowOf(web).getNextStartedActivity());
        // A condition that never holds makes idleUntil run the looper for the whole 1000 ms,
        // letting the new screen load its data.
        AppDriver.idleUntil(() -> false, 1000);
        return refund;
    }

    /**
     * Defaults isReceive to "1", meaning the goods count as received.
     */
    private Activity openApply(String isShipments) throws Exception {
        return openApply(isShipments, "1");
    }

    private Activity openApply(String isShipments, String isReceive) throws Exception {
        // allowRefundNum "2" matches the two coats ordered, which caps the amount wheel.
        return open("gotoApplyForRefund", "{\"isShipments\":\"" + isShipments + "\",\"isReceive\":\"" + isReceive + "\",\"paymentTypeSid\":\"1\","
                + "\"sendType\":\"1\",\"orderNo\":\"" + orderNo + "\",\"detailNo\":\"" + orderNo + "01\",\"allowRefundNum\":\"2\"}");
    }

    /** The URL of the web page this screen opened last. */
    private static String pageOpened(Activity a) {
        // Drains every intent the screen started and keeps the last one that carries a url extra;
        // it returns null if none did, and a second call finds the queue empty.
        String url = null;
        for (Intent next; (next = shadowOf(a).getNextStartedActivity()) != null; ) {
            url = next.getStringExtra("url") != null ? next.getStringExtra("url") : url;
        }
        return url;
    }

    private static void click(View v) {
        v.performClick();
        // Idles 300 ms so handlers, popups and toasts posted by the click have run.
        AppDriver.idleUntil(() -> false, 300);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static PopupWindow popup() {
        // The latest popup in the whole application, so it must be called right after the action
        // that shows the intended popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Turns the shown wheel on by this many rows and takes the row in the middle. */
    private static void pick(int rows) {
        // The swipe assumes 40 dp rows; at the xhdpi qualifier density is 2, so one row is 80 px,
        // and pick(2) moves the finger from y=300 to y=140.
        View wheel = popup().getContentView().findViewById(R.id.j_optionspicker);
        long t = SystemClock.uptimeMillis();
        float row = 40 * wheel.getResources().getDisplayMetrics().density;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        // Moving the finger up scrolls the wheel forward; pick(0) sends no movement and keeps the
        // first row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300 - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300 - rows * row, 0));
        AppDriver.idleUntil(() -> false, 300);
        // Confirms with tv_sure, which writes the chosen row into the form field.
        click(popup().getContentView().findViewById(R.id.tv_sure));
    }

    /**
     * Creates the parent folders, then writes an 800x600 single-colour JPEG at quality 90 and
     * returns the same file.
     */
    private static File photo(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The phone's media store holds one photo, as the album shows it. */
    private static void album(File photo) {
        // Registers the provider under the MediaStore authority, so the app's media queries reach
        // it instead of a real media store.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
                // The cursor takes the caller's projection, so the picker must ask for exactly
                // four columns in the order of this row, or addRow throws
                // IllegalArgumentException.
                MatrixCursor c = new MatrixCursor(projection);
                c.addRow(new Object[]{1, photo.getAbsolutePath(), "b1", "Camera"});
                return c;
            }

            // Only query answers; type, insert, delete and update report nothing.
            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    @Test
    public void applyForAReturnWithAnAlbumAndACameraPhotoUploadsThemAndOpensTheRefundList() throws Exception {
        paidOrder("13612349001");
        // Shipped and received, which is the return-with-goods case the server later describes as
        // a return-and-refund.
        Activity apply = openApply("1");
        AppDriver.screenshot(apply, "refund_apply");
        click(apply.findViewById(R.id.rl_refund_apply_reason));
        // Two rows forward selects the third reason in the wheel.
        pick(2);
        assertEquals("质量问题", text(apply, R.id.et_refund_reason));
        click(apply.findViewById(R.id.rl_refund_apply_amount));
        // Five rows is past the end of a two-entry amount wheel, so the wheel settles on its last
        // amount, 2.
        pick(5);
        assertEquals("2", text(apply, R.id.et_refund_amount));
        ((EditText) apply.findViewById(R.id.et_refund_contact)).setText("张三");
        ((EditText) apply.findViewById(R.id.et_refund_way)).setText("13612349001");
        ((EditText) apply.findViewById(R.id.et_refund_thsm)).setText("面料起球");
        ((EditText) apply.findViewById(R.id.et_refund_ali_account)).setText("zhangsan@example.com");

        // a photo from the album, then one from the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // The album shows a blue photo and the camera later writes a green one, so the two images
        // differ.
        album(photo(new File(dir, "album.jpg"), Color.BLUE));
        GridView grid = apply.findViewById(R.id.mgv_refund_gridView);
        // Cell 0 is the add cell; tapping it shows the popup that offers album or camera.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        AppDriver.idleUntil(() -> false, 300);
        click(popup().getContentView().findViewById(R.id.rl_pop_selectPicture));
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        Activity picker = AppDriver.follow(pick);
        ListView list = AppDriver.find(picker.getWindow().getDecorView(), ListView.class);
        // Waits up to 2000 ms until the picker lists the one row the provider returns.
        AppDriver.idleUntil(() -> list.getCount() == 1, 2000);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        click(AppDriver.find(picker.getWindow().getDecorView(), "完成"));
        // The picker's result is handed back by hand, since the started screens here do not pass
        // results to each other.
        shadowOf(apply).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppDriver.idleUntil(() -> false, 300);

        // With one photo shown, cell 1 is now the add cell.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        AppDriver.idleUntil(() -> false, 300);
        click(popup().getContentView().findViewById(R.id.rl_pop_selectCamera));
        Intent camera = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes a green JPEG at the EXTRA_OUTPUT path the app chose, doing the camera app's part.
        photo(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Color.GREEN);
        // RESULT_OK with no data intent, so the app must read the photo from its own output path.
        shadowOf(apply).receiveResult(camera, Activity.RESULT_OK, null);
        AppDriver.idleUntil(() -> false, 300);
        // Two photos plus the add cell make 3 items.
        assertEquals(3, grid.getAdapter().getCount());
        AppDriver.screenshot(apply, "refund_apply_filled");
        // the camera photo is deleted in the preview
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent preview = shadowOf(apply).getNextStartedActivityForResult().intent;
        Activity pager = AppDriver.follow(preview);
        click(AppDriver.find(pager.getWindow().getDecorView(), "删除"));
        // The pager is finished so its result code and intent are set before they are handed back.
        pager.finish();
        shadowOf(apply).receiveResult(preview, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
        // One photo plus the add cell remain, so only one picture is uploaded.
        assertEquals(2, grid.getAdapter().getCount());

        click(apply.findViewById(R.id.bt_refund_sendapply));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppDriver.texts(dialog).contains("确定提交吗？"));
        click(AppDriver.find(dialog, "确定"));
        // Allows up to 8000 ms for the upload and the submit call after the confirmation dialog.
        assertTrue(AppDriver.idleUntil(apply::isFinishing, 8000));
        assertEquals(98, shadowOf(apply).getResultCode());
        // After a successful submit the screen finishes with result code 98 and opens the
        // refund-list page.
        assertEquals(Api.H5_ORDER_REFUND, pageOpened(apply));

        // the stand-in has the refund, its uploaded picture and a message telling of it
        String msgs = JsBridgeTest.post("community/message/getPrivateMsgList", "", "{\"memberSid\":\"" + sid + "\"}");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("退款单(R\\d+)").matcher(msgs);
        assertTrue(msgs, m.find());
        JSONObject info = refundInfo(m.group(1));
        assertEquals("面料起球", info.getJSONObject("refundInfo").getString("customerMemo"));
        assertEquals("退货退款", info.getJSONObject("refund").getString("refundTypeDesc"));
        // imagePath holds the uploaded paths joined by colons; only the album photo is left after
        // the deletion.
        String[] pics = info.getJSONObject("refundInfo").getString("imagePath").split(":");
        assertEquals(1, pics.length);
        for (String pic : pics) {
            // Each path is fetched under the server's images route.
            try (InputStream in = new URL(AppDriver.server().url() + "images" + pic).openStream()) {
                byte[] jpeg = in.readAllBytes();
                // More than 100 bytes and a first pair of 0xFF 0xD8, the JPEG start-of-image
                // marker, show a real image was stored.
                assertTrue(jpeg.length > 100 && (jpeg[0] & 0xff) == 0xFF && (jpeg[1] & 0xff) == 0xD8);
            }
        }
    }

    @Test
    public void emptyFormsAreRefusedWithTheCodesMessages() throws Exception {
        paidOrder("13612349002");
        // shipped, not yet received: no reasons are asked for, and the reason field opens nothing
        Activity shipped = openApply("1", "0");
        click(shipped.findViewById(R.id.rl_refund_apply_reason));
        click(shipped.findViewById(R.id.bt_refund_sendapply));
        assertEquals("请选择退货原因", ShadowToast.getTextOfLatestToast());

        // Not yet shipped, where the reason wheel is filled from the server's list.
        Activity apply = openApply("0");
        click(apply.findViewById(R.id.bt_refund_sendapply));
        assertEquals("请选择退货原因", ShadowToast.getTextOfLatestToast());
        // before shipment the reasons are the stand-in's new list
        click(apply.findViewById(R.id.rl_refund_apply_reason));
        // Reads the popup as a WheelSelectorWindow to compare each entry's wheel name against the
        // expected four reasons.
        @SuppressWarnings("unchecked")
        List<Object> reasons = ((WheelSelectorWindow<?>) popup()).getList().stream().map(r -> (Object) r.getWheelName())
                .collect(java.util.stream.Collectors.toList());
        assertEquals(List.of("未收到货", "商品破损", "发错货", "七天无理由退货"), reasons);
        // No swipe, so the first reason is chosen.
        pick(0);
        click(apply.findViewById(R.id.bt_refund_sendapply));
        assertEquals("请输入退款数量", ShadowToast.getTextOfLatestToast());
        // The amount check fails before the confirmation dialog, so no dialog is showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // a field in the wrong form is refused with what its check asks for
        click(apply.findViewById(R.id.rl_refund_apply_amount));
        pick(5);
        ((EditText) apply.findViewById(R.id.et_refund_contact)).setText("张三3");
        ((EditText) apply.findViewById(R.id.et_refund_way)).setText("1361234abcd");
        ((EditText) apply.findViewById(R.id.et_refund_ali_account)).setText("zhangsan@example.com");
        click(apply.findViewById(R.id.bt_refund_sendapply));
        assertEquals("联系人请填写中文或英文，最多20个字符", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_refund_contact)).setText("张三");
        click(apply.findViewById(R.id.bt_refund_sendapply));
        assertEquals("联系电话请填写数字或符号，最多20个字符", ShadowToast.getTextOfLatestToast());

        // A refund applied for through the server gives the logistics screen a real refund number.
        Activity express = open("gotoSubmitLogisticsInfo", "{\"refundNo\":\"" + refund() + "\",\"sendType\":\"1\"}");
        click(express.findViewById(R.id.btn_express_commit));
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        ((EditText) express.findViewById(R.id.et_refund_express)).setText("顺丰速运顺丰速运顺丰速运顺丰速运");
        click(express.findViewById(R.id.btn_express_commit));
        assertEquals("快递公司最多30个字符", ShadowToast.getTextOfLatestToast());
        ((EditText) express.findViewById(R.id.et_refund_express)).setText("顺丰速运");
        ((EditText) express.findViewById(R.id.et_refund_express_numbeer)).setText("SF 1234567890");
        click(express.findViewById(R.id.btn_express_commit));
        assertEquals("快递单号请填写字母或数字，最多100个字符", ShadowToast.getTextOfLatestToast());
        // None of the refused submits opened another screen.
        assertTrue(shadowOf(express).getNextStartedActivity() == null);
    }

    @Test
    public void returnShippingIsStoredWithTheRefund() throws Exception {
        paidOrder("13612349003");
        String refundNo = refund();
        Activity express = open("gotoSubmitLogisticsInfo", "{\"refundNo\":\"" + refundNo + "\",\"sendType\":\"1\"}");
        // Contact name and phone are prefilled from the refund that refund() applied for.
        assertEquals("张三", text(express, R.id.et_refund_express_contact));
        assertEquals("13612349999", text(express, R.id.et_refund_express_contactway));
        ((EditText) express.findViewById(R.id.et_refund_express)).setText("顺丰速运");
        ((EditText) express.findViewById(R.id.et_refund_express_numbeer)).setText("SF1234567890");
        AppDriver.screenshot(express, "refund_express");
        click(express.findViewById(R.id.btn_express_commit));
        // Allows up to 5000 ms for the logistics submit to finish.
        assertTrue(AppDriver.idleUntil(express::isFinishing, 5000));
        assertEquals(Api.H5_ORDER_REFUND, pageOpened(express));
        JSONObject info = refundInfo(refundNo);
        assertEquals("顺丰速运", info.getJSONObject("refundInfo").getString("deliveryCompany"));
        assertEquals("SF1234567890", info.getJSONObject("refundInfo").getString("deliveryNo"));
        // Storing the shipment moves the refund to the status that waits for the merchant to
        // receive the goods.
        assertEquals("已寄回，等待商家收货", info.getJSONObject("refund").getString("refundStatusDesc"));
    }

    @Test
    public void refundDetailShowsTheStandInsRefund() throws Exception {
        paidOrder("13612349004");
        String refundNo = refund();
        Activity detail = open("gotoRefundDetail", "{\"refundNo\":\"" + refundNo + "\",\"sendType\":\"1\"}");
        // The refund loads from the server, so the test waits up to 3000 ms for its number to
        // appear.
        AppDriver.idleUntil(() -> AppDriver.texts(detail.getWindow().getDecorView()).contains(refundNo), 3000);
        List<String> texts = AppDriver.texts(detail.getWindow().getDecorView());
        AppDriver.screenshot(detail, "refund_detail");
        // Labels and values from the refund() request, such as the memo, must all be on the
        // screen.
        assertTrue(texts.toString(), texts.containsAll(List.of("退货单号", refundNo, "退款金额", "899.00", "申请时间", "处理结果", "退货退款",
                "退货状态", "待寄回商品", "退货说明", "开线了")));
        // The gotoRefundDetail flag opens RefundActivity.
        assertEquals(RefundActivity.class, detail.getClass());
    }
}
