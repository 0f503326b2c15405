/*
 * Robolectric tests that drive the settings screens from the signed-in app and check both what the
 * screens show and what the server stored. Each test signs in a newly numbered phone, taps an
 * Owner-tab row through open to reach SettingActivity, then fills fields, taps buttons, and
 * answers dialogs and popup wheels. After each tap it waits with AppDriver.idleUntil so that
 * posted work and server replies can finish. Results are checked through toasts, view texts,
 * started intents and the user record read back by stored. The static phones counter and the main
 * field are the only state shared between calls.
 */
package com.beltatro.android_m.vp.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.beltatro.android_m.AppDriver;
import com.beltatro.android_m.R;
import com.beltatro.android_m.api.Api;
import com.beltatro.android_m.core.AppConfig;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.model.UserModel;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.android_m.vp.main.MainFragment;
import com.beltatro.android_m.vp.main.MainScreenTest;
import com.beltatro.android_m.vp.lrd.LRDActivity;
import com.beltatro.android_m.vp.main.owner.OwnerFragment;
import com.beltatro.android_m.widget.PersonalItemView;
import com.beltatro.android_m.widget.PersonalStarItemView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screens, from the Owner tab of the signed-in app, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingJobsTest {

    /**
     * Raised by each newPhone call. For example, with phones going to 1 and nanoTime % 5000 at 42,
     * the suffix is "0043" and the number is "13812340043". The suffix stays four digits while the
     * sum is below 10000.
     */
    private static int phones;
    /**
     * Set by open to the main screen it starts.
     */
    private MainActivity main;

    private static String newPhone() {
        return "1381234" + String.format("%04d", ++phones + (int) (System.nanoTime() % 5000));
    }

    /** Signs a new member in, opens the Owner tab and taps that row; returns the screen it opens. */
    private Activity open(int ownerRow) {
        // A fresh number per call, so each test signs in as a new member whose invite code and
        // profile start unset.
        MainScreenTest.signIn(newPhone(), 0);
        main = MainScreenTest.startMain();
        MainScreenTest.tapTab(main, MainFragment.OWNER);
        OwnerFragment owner = MainScreenTest.tab(main, OwnerFragment.class);
        // tap returns the intent the row started rather than the screen. It is checked to target
        // SettingActivity before it is followed.
        Intent intent = MainScreenTest.tap(main, owner.getView().findViewById(ownerRow));
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        Activity a = AppDriver.follow(intent);
        // The condition is never true, so this just idles for the whole 1000 to let the screen's
        // loads finish before the test reads it.
        AppDriver.idleUntil(() -> false, 1000);
        return a;
    }

    /**
     * Reads the member back through UserModel, blocking on its first emission. This checks what
     * was saved on the server side, not what a screen shows.
     */
    private static UserEntity stored() {
        UserModel model = new UserModel(AppLike.getAppComponent().serviceManager(), AppLike.getAppComponent().cacheManager());
        return model.getUser(AccountUtils.getUser().getMemberSid()).toBlocking().first().data;
    }

    private static void click(View v) {
        // Fails with an assertion instead of a NullPointerException when a view id is not on the
        // current screen.
        assertNotNull(v);
        v.performClick();
        // Lets the click's posted work, dialogs and requests run before the caller asserts.
        AppDriver.idleUntil(() -> false, 400);
    }

    /** Taps a label as a finger would: the nearest view around it that takes taps. */
    private static void clickText(View root, String text) {
        View v = AppDriver.find(root, text);
        assertNotNull(text, v);
        // Climbs from the label to the first ancestor with a click listener. It stops at the root
        // view, which is clicked even without a listener.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    private static View dialog() {
        // The decor view of the newest dialog, so text searches cover its title and buttons as
        // well as the content.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static boolean toast(String text) {
        // Polls for up to 5000, because a server reply can show its toast after click has stopped
        // idling. It returns false on timeout, so callers wrap it in assertTrue.
        return AppDriver.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /** No guide yet, a wrong code is refused, a guide's code binds; the row then shows it. */
    @Test
    public void inviteCode() throws Exception {
        Activity a = open(R.id.civ_owner_setting);
        AppDriver.screenshot(a, "setting");
        // All eight row labels of the settings list must be present.
        assertTrue(AppDriver.texts(a.getWindow().getDecorView()).containsAll(java.util.List.of("个人信息", "收货地址", "账户安全", "通用", "关于上品", "意见反馈", "邀请码", "退出登录")));
        click(a.findViewById(R.id.nfi_setting_invite_code));
        EditText code = ShadowDialog.getLatestDialog().findViewById(R.id.et_code);
        code.setText("99999");
        clickText(dialog(), "确定");
        assertTrue(toast("邀请码不存在"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(a.findViewById(R.id.nfi_setting_invite_code));
        code = ShadowDialog.getLatestDialog().findViewById(R.id.et_code);
        // A code the server knows. The success toast carries the guide bound to it.
        code.setText("80001");
        clickText(dialog(), "确定");
        assertTrue(toast("绑定成功，您的专属导购是王丽"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A fresh SettingActivity reads the bound code again. The row is filled in asynchronously,
        // hence the wait for "80001".
        Activity again = AppDriver.follow(new Intent(a, SettingActivity.class));
        AppDriver.idleUntil(() -> AppDriver.texts(again.findViewById(R.id.nfi_setting_invite_code)).contains("80001"), 5000);
        assertEquals(java.util.List.of("邀请码", "80001"), AppDriver.texts(again.findViewById(R.id.nfi_setting_invite_code)));
        click(again.findViewById(R.id.nfi_setting_invite_code));
        // Once a code is bound, the row gives a toast instead of opening the dialog. click has
        // already idled, so the toast is read directly.
        assertEquals("已经填写邀请码了", ShadowToast.getTextOfLatestToast());
    }

    /** 关于上品 opens the web page Api.H5_ABOUT. */
    @Test
    public void about() {
        Activity a = open(R.id.civ_owner_setting);
        Intent web = MainScreenTest.tap(a, a.findViewById(R.id.nfi_setting_abount_shopin));
        Activity page = AppDriver.follow(web);
        // The page loads after the activity starts, so the URL is polled until the view reports
        // one.
        AppDriver.idleUntil(() -> AppDriver.loadedUrl(page.getWindow().getDecorView()) != null, 3000);
        // The loaded URL is the assertion's message, so a failure shows which page came instead.
        assertTrue(AppDriver.loadedUrl(page.getWindow().getDecorView()), AppDriver.loadedUrl(page.getWindow().getDecorView()).endsWith("about.html"));
        assertTrue(AppDriver.texts(page.getWindow().getDecorView()).contains("关于上品"));
    }

    /** Edits one row through its own screen (昵称, 姓氏, ...): type, 保存, back to the profile. */
    private static void editRow(Activity a, int row, String text) {
        Intent edit = MainScreenTest.tap(a, a.findViewById(row));
        Activity screen = AppDriver.follow(edit);
        // The first EditText found on the edit screen is the field to type into.
        EditText field = AppDriver.find(screen.getWindow().getDecorView(), EditText.class);
        field.setText(text);
        clickText(screen.getWindow().getDecorView(), "保存");
        // A finishing screen shows 保存 accepted the text. The caller then checks the profile row.
        assertTrue(screen.isFinishing());
    }

    /** Picks the first entry of the wheel window a row opens. */
    private static void pickFirst(Activity a, int row) {
        click(a.findViewById(row));
        // The wheel is a PopupWindow, not a dialog, so it is taken from the application's shadow.
        PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(wheel.isShowing());
        clickText(wheel.getContentView(), "确定");
    }

    /** The profile loads, rows are edited, the checks refuse bad input, a good save is stored. */
    @Test
    public void editProfile() throws Exception {
        Activity a = open(R.id.osv_personal);
        // The nickname row holds its label and its value once the profile has loaded, so two texts
        // means loaded.
        AppDriver.idleUntil(() -> AppDriver.texts(a.findViewById(R.id.peiv_nickname)).size() == 2, 5000);
        String nick = AppDriver.texts(a.findViewById(R.id.peiv_nickname)).get(1);
        assertTrue(nick, nick.startsWith("用户"));
        editRow(a, R.id.peiv_nickname, "小明");
        assertEquals("小明", ((PersonalItemView) a.findViewById(R.id.peiv_nickname)).getText());
        // The save checks run in a fixed order: surname, then province, then ID-card format. Each
        // refused save names the first field still wrong.
        click(a.findViewById(R.id.btn_save_info));
        assertEquals("姓氏必须填", ShadowToast.getTextOfLatestToast());
        editRow(a, R.id.peiv_realname, "王");
        click(a.findViewById(R.id.btn_save_info));
        assertEquals("省份必须选", ShadowToast.getTextOfLatestToast());
        pickFirst(a, R.id.peiv_province);
        pickFirst(a, R.id.peiv_city);
        assertEquals("北京市", ((PersonalStarItemView) a.findViewById(R.id.peiv_city)).getText());
        editRow(a, R.id.peiv_address, "朝阳区建国路1号");
        editRow(a, R.id.peiv_idcard, "11010519900101");
        click(a.findViewById(R.id.btn_save_info));
        assertEquals("身份证格式有误", ShadowToast.getTextOfLatestToast());
        editRow(a, R.id.peiv_idcard, "110105199001011234");
        editRow(a, R.id.peiv_profession, "教师");
        click(a.findViewById(R.id.peiv_birthday));
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定");
        String birthday = ((PersonalItemView) a.findViewById(R.id.peiv_birthday)).getText();
        assertEquals(java.time.LocalDate.now().toString(), birthday);
        click(a.findViewById(R.id.peiv_sex));
        // Chooses index 1 in whatever chooser the sex row opened. That choice is stored as gender
        // "0" and shown later as 女.
        com.beltatro.android_m.vp.order.OrderJobsTest.pick(1);
        AppDriver.screenshot(a, "setting-profile");
        click(a.findViewById(R.id.btn_save_info));
        assertTrue(toast("更新成功"));
        UserEntity user = stored();
        assertEquals("小明", user.nickName);
        assertEquals("王", user.getRealName());
        // The address is stored as province, city and street joined by commas.
        assertEquals("北京市,北京市,朝阳区建国路1号", user.getMemberAddress());
        assertEquals("110105199001011234", user.getIdCard());
        assertEquals("教师", user.getProfession());
        // The birthdate is stored as a millisecond string. Converting it back with
        // PersonalFragment.stringToDate must give the text the row showed.
        assertEquals(birthday, com.beltatro.android_m.vp.setting.PersonalFragment.stringToDate(new java.util.Date(Long.parseLong(user.getBirthdate()))));
        assertEquals("0", user.getGender());
        // saved again from a fresh profile screen, the gender it shows (女) is the one kept
        Activity again = AppDriver.follow(a.getIntent());
        AppDriver.idleUntil(() -> "女".equals(((PersonalStarItemView) again.findViewById(R.id.peiv_sex)).getText()), 5000);
        // Clears the earlier 更新成功 toast, so the wait below cannot pass on the previous save.
        ShadowToast.reset();
        click(again.findViewById(R.id.btn_save_info));
        assertTrue(toast("更新成功"));
        assertEquals("0", stored().getGender());
    }

    /** 头像 → album → crop → compress → upload; the profile is saved with the stored picture. */
    @Test
    public void changeAvatar() throws Exception {
        Activity a = open(R.id.osv_personal);
        AppDriver.idleUntil(() -> AppDriver.texts(a.findViewById(R.id.peiv_nickname)).size() == 2, 5000);
        click(a.findViewById(R.id.iv_user_pic));
        ListView sheet = AppDriver.find(dialog(), ListView.class);
        assertTrue(AppDriver.texts(sheet).toString(), AppDriver.texts(sheet).containsAll(java.util.List.of("拍照", "从相册选择")));
        // Position 1 is the second entry, 从相册选择, which starts the photo picker for a result.
        sheet.performItemClick(sheet.getChildAt(1), 1, 1);
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        // The picker is asked for a single photo.
        assertEquals(1, picker.intent.getIntExtra("MAX_COUNT", 0));

        // Writes a 300x200 blue PNG into the cache folder so the app has a real file to crop and
        // compress.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>(java.util.List.of(photo.getAbsolutePath()));
        // Hands the picker's result back as if the user had chosen that file. The app then starts
        // the crop screen for a result.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        Activity cropScreen = AppDriver.follow(crop.intent);
        clickText(cropScreen.getWindow().getDecorView(), "确定");
        assertTrue(cropScreen.isFinishing());
        // The crop screen's result is passed back by hand. After it, the app compresses, uploads
        // and saves the profile, which ends in the 更新成功 toast.
        shadowOf(a).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        assertTrue(toast("更新成功"));
        // The stored record must now carry a non-empty small avatar picture.
        String head = stored().headPicMini;
        assertNotNull(head);
        assertTrue(head, head.length() > 0);
    }

    /** 通用 shows the version; 清除缓存 asks, then empties the app's file folder. */
    @Test
    public void cleanCache() throws Exception {
        Activity a = open(R.id.civ_owner_setting);
        click(a.findViewById(R.id.nfi_setting_general));
        AppDriver.screenshot(a, "setting-general");
        // The 通用 panel opens in the same activity and shows the version name read from the
        // package.
        assertTrue(AppDriver.texts(a.getWindow().getDecorView()).containsAll(java.util.List.of("当前版本", com.beltatro.commonlibrary.utils.AppUtil.getVersionName(a), "清除缓存")));
        // Puts a nested folder with a file into the app's file folder, so clearing must remove
        // subfolders as well as files.
        AppConfig.LOCAL_FILE_DIR.mkdirs();
        new File(AppConfig.LOCAL_FILE_DIR, "old").mkdirs();
        new FileOutputStream(new File(AppConfig.LOCAL_FILE_DIR, "old/image.jpg")).close();
        click(a.findViewById(R.id.piv_general_clear_cache));
        assertTrue(AppDriver.texts(dialog()).contains("确定清除缓存吗？"));
        clickText(dialog(), "确定");
        assertTrue(toast("清除完成"));
        assertEquals(0, AppConfig.LOCAL_FILE_DIR.listFiles().length);
        assertTrue(AppConfig.LOCAL_FILE_DIR.exists());
    }

    /** An empty text gets the code's message; a category and text are sent and accepted. */
    @Test
    public void feedback() throws Exception {
        Activity a = open(R.id.civ_owner_setting);
        Activity fb = AppDriver.follow(MainScreenTest.tap(a, a.findViewById(R.id.nfi_setting_feedback)));
        AppDriver.screenshot(fb, "setting-feedback");
        // Committing with no text is refused before anything is sent.
        click(fb.findViewById(R.id.btn_feedback_commit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        clickText(fb.getWindow().getDecorView(), "门店问题");
        ((EditText) fb.findViewById(R.id.et_feedback_feedback)).setText("门店营业时间不对");
        // The counter shows the typed length: the eight characters of the text out of 200.
        assertTrue(AppDriver.texts(fb.getWindow().getDecorView()).contains("8/200"));
        click(fb.findViewById(R.id.btn_feedback_commit));
        // The latest toast is the message, so a failure shows what came instead.
        assertTrue(ShadowToast.getTextOfLatestToast(), toast("提交成功,谢谢您的反馈！"));
        // A successful send clears the text field.
        assertEquals("", ((EditText) fb.findViewById(R.id.et_feedback_feedback)).getText().toString());
    }

    /** The code to the current phone, a wrong code for the new one refused, then the member moves to it. */
    @Test
    public void rebindPhone() throws Exception {
        Activity a = open(R.id.civ_owner_setting);
        // The old phone and member id are kept to prove later that the same member moved to the
        // new phone.
        String old = AccountUtils.getUser().mobile;
        String member = AccountUtils.getUser().getMemberSid();
        click(a.findViewById(R.id.nfi_setting_account_safe));
        assertTrue(AppDriver.texts(a.getWindow().getDecorView()).containsAll(java.util.List.of("绑定手机", old)));
        click(a.findViewById(R.id.rl_update_phone));
        AppDriver.screenshot(a, "setting-safety");
        // Next with no code entered is refused.
        click(a.findViewById(R.id.btn_safety_next));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.tv_get_validate));
        // Waits until the server has recorded an SMS code for the old phone. That code is then
        // typed in.
        AppDriver.idleUntil(() -> AppDriver.server().lastSmsCode(old) != null, 5000);
        ((EditText) a.findViewById(R.id.cle_input_validate_code)).setText(AppDriver.server().lastSmsCode(old));
        click(a.findViewById(R.id.btn_safety_next));
        // After the old phone is verified, the new-phone page appears in the same activity.
        assertTrue(AppDriver.idleUntil(() -> a.findViewById(R.id.et_newphone) != null, 5000));

        String phone = newPhone();
        View page = a.findViewById(R.id.et_newphone).getRootView();
        ((EditText) a.findViewById(R.id.et_newphone)).setText(phone);
        // Both pages use the ids tv_get_validate and cle_input_validate_code, so they are searched
        // within the new phone field's container.
        View newPage = (View) a.findViewById(R.id.et_newphone).getParent();
        click(newPage.findViewById(R.id.tv_get_validate));
        AppDriver.idleUntil(() -> AppDriver.server().lastSmsCode(phone) != null, 5000);
        String code = AppDriver.server().lastSmsCode(phone);
        EditText codeField = newPage.findViewById(R.id.cle_input_validate_code);
        // Any code other than the real one. When the real code is "000000", "111111" is used.
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        click(a.findViewById(R.id.btn_setphone_next));
        assertTrue(toast("验证码错误"));
        // A refused code leaves the member signed in.
        assertTrue(AccountUtils.isLogin());
        codeField.setText(code);
        click(a.findViewById(R.id.btn_setphone_next));
        // A correct code moves the account and signs the member out.
        AppDriver.idleUntil(() -> !AccountUtils.isLogin(), 5000);
        assertFalse(AccountUtils.isLogin());
        assertTrue(AppDriver.texts(page).toString(), AppDriver.texts(page).contains("新手机号：" + phone));
        AppDriver.screenshot(a, "setting-newphone");
        // Signing in with the new phone gives back the same member id, so the account was moved,
        // not created.
        assertEquals(member, MainScreenTest.signIn(phone, 0).getMemberSid());
        // Signs out again so the confirm button acts on a signed-out app. It then opens
        // LRDActivity.
        AccountUtils.clearUserInfo();
        click(a.findViewById(R.id.btn_setphone_confirm));
        Intent next = AppDriver.nextStarted(a, 3000);
        assertEquals(LRDActivity.class.getName(), next.getComponent().getClassName());
    }
}
