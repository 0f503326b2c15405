/*
 * Drives the delivery-address screen end to end under Robolectric. Each test signs in a fresh
 * member, seeds addresses through UserModel, then reaches DeliveryAddressActivity by tapping the
 * Owner tab's address entry. Tests act through clicks, typed text, the province/city popup and
 * confirm dialogs. They then check both the records read back through UserModel, as "name:status"
 * strings where status 1 marks the default, and the ListView rows on screen. AppDriver idling
 * between steps lets asynchronous loads and list reloads finish before assertions.
 */
package com.beltatro.android_m.vp.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.beltatro.android_m.AppDriver;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.DeliveryAddressEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.model.UserModel;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.android_m.vp.main.MainFragment;
import com.beltatro.android_m.vp.main.MainScreenTest;
import com.beltatro.android_m.vp.main.owner.OwnerFragment;
import com.beltatro.android_m.vp.setting.deliveryaddress.DeliveryAddressActivity;
import com.beltatro.android_m.widget.PersonalEditItemView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Delivery addresses, from the Owner tab of the signed-in app, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddressJobsTest {

    /**
     * Counter shared by all tests in the class, bumped on each sign-in so successive members get
     * different phone numbers.
     */
    private static int phones;

    /** Signs a new member in, stores these addresses, makes the last one default and opens Owner → 收货地址. */
    private static Activity openAddresses(String... names) {
        String sid = null;
        // The phone is a fixed prefix plus four zero-padded digits. For example, phones reaching 1
        // with nanoTime%5000 of 42 gives suffix 0043. A fresh member keeps addresses seeded by
        // earlier tests out of this one.
        UserEntity user = MainScreenTest.signIn("1371234" + String.format("%04d", ++phones + (int) (System.nanoTime() % 5000)), 0);
        for (String name : names) {
            DeliveryAddressEntity e = new DeliveryAddressEntity();
            e.setMemberSid(user.getMemberSid());
            e.setRecipientName(name);
            e.setMobile("13800138000");
            e.setProvince("北京市");
            e.setProvinceSid("110000");
            e.setCity("北京市");
            e.setCitySid("110100");
            // The house number is the name's length, so a three-character name yields 3号, which
            // listAddresses checks on screen.
            e.setAddress("朝阳区建国路" + name.length() + "号");
            // Only the last saved sid is kept, so the last name given becomes the default below.
            sid = model().saveAddress(e).toBlocking().first().data.getSid();
        }
        // With no names, sid stays null and no default is set, which gives addAddress an empty
        // list.
        if (sid != null) {
            model().setDefaultAddress(sid, user.getMemberSid()).toBlocking().first();
        }
        MainActivity main = MainScreenTest.startMain();
        MainScreenTest.tapTab(main, MainFragment.OWNER);
        OwnerFragment owner = MainScreenTest.tab(main, OwnerFragment.class);
        Intent intent = MainScreenTest.tap(main, owner.getView().findViewById(R.id.osv_address));
        // Confirms the Owner entry really targets the address screen before following the intent.
        assertEquals(DeliveryAddressActivity.class.getName(), intent.getComponent().getClassName());
        Activity a = AppDriver.follow(intent);
        // Waits until one row per seeded address is laid out; with no names this holds at once.
        AppDriver.idleUntil(() -> rows(a).size() == names.length, 5000);
        return a;
    }

    private static UserModel model() {
        // A new model over the app component's service and cache managers, so reads reflect
        // backend state rather than what the screen shows.
        return new UserModel(AppLike.getAppComponent().serviceManager(), AppLike.getAppComponent().cacheManager());
    }

    /** What the stand-in holds for the signed-in member: "name:status" per address. */
    private static List<String> stored() {
        List<String> out = new ArrayList<>();
        // Uses the member AccountUtils reports as signed in, so it is valid only after
        // openAddresses.
        for (DeliveryAddressEntity e : model().getAddresses(AccountUtils.getUser().getMemberSid()).toBlocking().first().data) {
            out.add(e.getRecipientName() + ":" + e.getStatus());
        }
        return out;
    }

    private static List<View> rows(Activity a) {
        ListView list = a.findViewById(R.id.lv_deliver_address);
        List<View> out = new ArrayList<>();
        // Counts laid-out child views, not adapter items; a missing list gives an empty result.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    private static void click(View v) {
        assertNotNull(v);
        v.performClick();
        // The condition never holds, so this simply idles 300 ms to let the click's effects run.
        AppDriver.idleUntil(() -> false, 300);
    }

    private static void confirmDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The failure message is the dialog's full text dump, showing what it said instead.
        assertTrue(AppDriver.texts(d.getWindow().getDecorView()).toString(), AppDriver.texts(d.getWindow().getDecorView()).contains(text));
        click(AppDriver.find(d.getWindow().getDecorView(), "确定"));
        // A longer idle after confirming lets the save or delete request and the list reload
        // complete.
        AppDriver.idleUntil(() -> false, 700);
    }

    private static void type(Activity a, int id, String text) {
        ((PersonalEditItemView) a.findViewById(id)).getEditText().setText(text);
    }

    /** The member's addresses, default first, each row with name, phone and its buttons. */
    @Test
    public void listAddresses() throws Exception {
        Activity a = openAddresses("张三", "李四", "王小二");
        AppDriver.screenshot(a, "address-list");
        // Stored order is insertion order, with only the last-seeded name at status 1.
        assertEquals(List.of("张三:0", "李四:0", "王小二:1"), stored());
        List<String> texts = AppDriver.texts(a.getWindow().getDecorView());
        // The screen lists the default first: its name, phone, the marked address line (province
        // and city joined) and the three row buttons, then the next name.
        assertEquals(texts.toString(), List.of("收货地址", "王小二", "13800138000", "【默认】收货地址：北京市北京市朝阳区建国路3号", "设为默认", "编辑", "删除",
                "张三"), texts.subList(0, 8));
        assertTrue(texts.toString(), texts.containsAll(List.of("李四", "新建收货地址")));
    }

    private static String firstSid() {
        return model().getAddresses(AccountUtils.getUser().getMemberSid()).toBlocking().first().data.get(0).getSid();
    }

    /** A new address through the form and the province/city picker is stored and listed; bad input refused. */
    @Test
    public void addAddress() throws Exception {
        Activity a = openAddresses();
        click(a.findViewById(R.id.tv_deliver_add_address));
        type(a, R.id.peiv_receiver_name, "王五");
        type(a, R.id.peiv_receiver_phone, "13912345678");
        type(a, R.id.peiv_delivery_address, "天河路100号");
        click(a.findViewById(R.id.tv_save_address));
        // Name, phone and street are filled but no district was picked, so the empty-field toast
        // appears.
        assertEquals("所有项都不能为空", ShadowToast.getTextOfLatestToast());

        // The district item gets its click listener only after its data loads, so the test waits
        // before tapping.
        AppDriver.idleUntil(() -> a.findViewById(R.id.peiv_district).hasOnClickListeners(), 5000);
        click(a.findViewById(R.id.peiv_district));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        View content = picker.getContentView();
        NumberPicker province = AppDriver.find(content, NumberPicker.class);
        province.setValue(2);
        // setValue does not notify the listener, so it is called directly to refill the city
        // column for the new province.
        shadowOf(province).getOnValueChangeListener().onValueChange(province, 0, 2);
        // The city picker is taken to be the second child of the province picker's parent.
        NumberPicker city = (NumberPicker) ((android.view.ViewGroup) province.getParent()).getChildAt(1);
        city.setValue(1);
        AppDriver.screenshot(a, "address-edit");
        click(AppDriver.find(content, "确定"));
        // Province index 2 and city index 1 resolve to this pair from the picker's data.
        assertEquals("广东省深圳市", ((com.beltatro.android_m.widget.PersonalItemView) a.findViewById(R.id.peiv_district)).getText());

        // A seven-digit number passes the empty check but fails the format check.
        type(a, R.id.peiv_receiver_phone, "1391234");
        click(a.findViewById(R.id.tv_save_address));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(a, R.id.peiv_receiver_phone, "13912345678");
        click(a.findViewById(R.id.tv_save_address));
        confirmDialog("是否保存地址？");
        AppDriver.idleUntil(() -> rows(a).size() == 1, 5000);
        // The member's first address is stored as default without any setDefaultAddress call.
        assertEquals(List.of("王五:1"), stored());
        assertTrue(AppDriver.texts(rows(a).get(0)).contains("【默认】收货地址：广东省深圳市天河路100号"));

        click(AppDriver.find(rows(a).get(0), "编辑"));
        // 编辑 opens a view where 修改 must be tapped before the form fields take edits.
        click(AppDriver.find(a.getWindow().getDecorView(), "修改"));
        type(a, R.id.peiv_receiver_name, "赵六");
        click(a.findViewById(R.id.tv_save_address));
        confirmDialog("是否保存地址？");
        assertEquals(List.of("赵六:1"), stored());
        assertEquals("赵六", AppDriver.texts(rows(a).get(0)).get(0));
    }

    /** A row's 删除 removes that address; the default one is refused. */
    @Test
    public void deleteAddress() {
        Activity a = openAddresses("张三", "李四");
        click(AppDriver.find(rows(a).get(0), "删除"));
        confirmDialog("确定删除该地址吗？");
        // Row 0 is the default, the last seeded, so deleting it is refused and the store is
        // unchanged.
        assertEquals("默认地址不能删除", ShadowToast.getTextOfLatestToast());
        click(AppDriver.find(rows(a).get(1), "删除"));
        confirmDialog("确定删除该地址吗？");
        // Deleting row 1, the first-seeded address, leaves only the default.
        assertEquals(List.of("李四:1"), stored());
        assertEquals(1, rows(a).size());
    }

    /** Ticking 设为默认 on another row makes it the only default, first in the list. */
    @Test
    public void setDefault() {
        Activity a = openAddresses("张三", "李四");
        // Row 1 is the first-seeded, non-default address.
        click(rows(a).get(1).findViewById(R.id.cb_default_address));
        // Polls the store, where that address is still first by insertion, until its status turns
        // 1.
        AppDriver.idleUntil(() -> stored().get(0).endsWith(":1"), 5000);
        assertEquals(List.of("张三:1", "李四:0"), stored());
        // Extra idle lets the list reload so the new default moves to the top row.
        AppDriver.idleUntil(() -> false, 300);
        assertEquals("张三", AppDriver.texts(rows(a).get(0)).get(0));
        assertTrue(((android.widget.CheckBox) rows(a).get(0).findViewById(R.id.cb_default_address)).isChecked());
        assertFalse(((android.widget.CheckBox) rows(a).get(1).findViewById(R.id.cb_default_address)).isChecked());
    }

    /** Opened as confirm-order opens it, a tap returns that address with result 100. */
    @Test
    public void pickForOrder() {
        Activity list = openAddresses("张三", "李四");
        Intent intent = new Intent(list, DeliveryAddressActivity.class);
        // These extras mimic the confirm-order caller: the sid of the current address and the
        // selection flag.
        intent.putExtra("IntentAddress", firstSid());
        intent.putExtra("selectAddress", true);
        Activity a = AppDriver.launch(DeliveryAddressActivity.class, intent);
        AppDriver.idleUntil(() -> rows(a).size() == 2, 5000);
        ListView lv = a.findViewById(R.id.lv_deliver_address);
        // In select mode, an item tap finishes the screen with result 100 and the tapped row's
        // entity as the "address" extra.
        lv.performItemClick(rows(a).get(1), 1, 1);
        assertTrue(a.isFinishing());
        assertEquals(100, shadowOf(a).getResultCode());
        DeliveryAddressEntity picked = (DeliveryAddressEntity) shadowOf(a).getResultIntent().getSerializableExtra("address");
        assertEquals("张三", picked.getRecipientName());
    }
}
