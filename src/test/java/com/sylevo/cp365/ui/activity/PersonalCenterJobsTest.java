/*
 * Drives the "mine" tab of MainActivity and the screens its rows open, through
 * PersonalCenterSupport's click, tap and open helpers. Those helpers run the main looper after
 * each tap and build each started intent into a real activity. Each test signs in on its own, as
 * the demo account or as a newly registered one, or stays signed out. Where a value depends on the
 * backend's data, the test asks the backend with post and compares the screen against that answer
 * instead of a fixed value. Tests that change the profile use a new account so the demo account
 * stays as the other tests expect it.
 */
package com.sylevo.cp365.ui.activity;

import static com.sylevo.cp365.ui.activity.PersonalCenterSupport.click;
import static com.sylevo.cp365.ui.activity.PersonalCenterSupport.mineTab;
import static com.sylevo.cp365.ui.activity.PersonalCenterSupport.open;
import static com.sylevo.cp365.AppTestSupport.post;
import static com.sylevo.cp365.ui.activity.PersonalCenterSupport.tap;
import static com.sylevo.cp365.ui.activity.PersonalCenterSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.util.CaiboSetting;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** The personal centre: the "mine" tab, its rows and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterJobsTest {
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    /**
     * Signs the demo account in, then opens the tab; every test that needs the demo profile on
     * screen starts here.
     */
    private static MainActivity signedInMineTab() {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        MainActivity main = mineTab();
        // the profile has come (getUserInfo) once the header shows the name
        AppTestSupport.waitUntil(() -> text(main, R.id.username_tv).length() > 0);
        return main;
    }

    @Test
    public void signedOutTheRowsLeadToLogin() {
        // No sign-in here, and Robolectric gives each test a fresh application, so the tab shows
        // its signed-out state.
        MainActivity main = mineTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_login_tip).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.quit_btn).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.username_tv).getVisibility());
        int[] rows = {R.id.noloin_ll, R.id.myheader_civ, R.id.personinfo_rl, R.id.personal_feedback_info, R.id.mynurse_rl,
                R.id.myhealthy_rl, R.id.myaccount_rl, R.id.myaccount_chargemoney, R.id.customerservice_rl, R.id.setting_rl,
                R.id.mycoupons_rl, R.id.myorder_rl, R.id.myask_rl};
        // Each of these rows must start LoginActivity instead of its own screen while signed out.
        for (int row : rows) {
            assertEquals(LoginActivity.class.getName(), tap(main, row).getComponent().getClassName());
        }
        // about us needs no account
        assertEquals(AboutUsActivity.class.getName(), tap(main, R.id.aboutus_rl).getComponent().getClassName());
    }

    @Test
    public void signedInTheHeaderShowsTheStandInsUser() throws Exception {
        MainActivity main = signedInMineTab();
        // The name is taken from the backend rather than written into the test, so the check
        // follows its data.
        JsonObject user = post("getUserInfo", "userId=u10001").getAsJsonObject("user");
        assertEquals(user.get("userRealName").getAsString(), text(main, R.id.username_tv));
        // The label with its two spaces is what the tab shows once the profile is complete.
        assertEquals("已完善信息  >", text(main, R.id.true_name_tv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.quit_btn).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.no_login_tip).getVisibility());
    }

    @Test
    public void aPickedPictureBecomesTheAvatar() throws Exception {
        // A new account keeps the avatar change away from the demo profile, and it starts without
        // a real name.
        String userId = PersonalCenterSupport.signInNewUser();
        MainActivity main = mineTab();
        // a new account has no real name yet
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.username_tv).getVisibility() == View.GONE);
        assertEquals("立即完善信息  >", text(main, R.id.true_name_tv));
        // The header opens a chooser dialog; its gallery choice must close the dialog and start an
        // ACTION_PICK intent.
        click(main.findViewById(R.id.myheader_civ));
        Dialog photo = ShadowAlertDialog.getLatestAlertDialog();
        click(photo.findViewById(R.id.gallery));
        assertFalse(photo.isShowing());
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // the gallery holds a picture; the user picks it
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.jpg");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The media store gives back a row whose DATA column names a file path, which is where the
        // picture's bytes are written next.
        Uri picked = main.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, row);
        byte[] bytes = "the picture picked in the gallery".getBytes(StandardCharsets.UTF_8);
        try (Cursor file = main.getContentResolver().query(picked, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            file.moveToFirst();
            // The directory may not exist yet, so it is created before the bytes are written.
            new File(file.getString(0)).getParentFile().mkdirs();
            Files.write(new File(file.getString(0)).toPath(), bytes);
        }
        // Answers the pick as a gallery would, with the content URI of the inserted row.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The upload runs asynchronously, so this waits for the success toast.
        AppTestSupport.waitUntil(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = post("getUserInfo", "userId=" + userId).getAsJsonObject("user").get("userHeadPicUrl").getAsString();
        // The avatar URL the server now holds must serve exactly the bytes the user picked.
        assertArrayEquals(bytes, AppTestSupport.read(new URL(url).openStream()));
    }

    @Test
    public void aPickedFileLinkLeavesTheAvatarAsItWas() throws Exception {
        MainActivity main = signedInMineTab();
        click(main.findViewById(R.id.myheader_civ));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.gallery));
        Intent pick = shadowOf(main).getNextStartedActivity();
        // a file manager answers with a file link, for which the resolver has no rows
        File picture = new File(main.getCacheDir(), "picked.jpg");
        Files.write(picture.toPath(), "a picture".getBytes(StandardCharsets.UTF_8));
        // Clears earlier toasts, so any toast raised by this result would be seen.
        ShadowToast.reset();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Runs the work the result queued before checking that nothing happened.
        ShadowLooper.idleMainLooper();
        // The screen stays open and shows no toast, so no upload was started.
        assertFalse(main.isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void realNameRowShowsTheCheckState() {
        TrueNameCheckActivity check = open(signedInMineTab(), R.id.gototruename_tv, TrueNameCheckActivity.class);
        assertEquals("已认证", text(check, R.id.truename_status_tv));
        // The demo profile's ID number is shown masked.
        assertEquals("110101********0000", text(check, R.id.truename_idcard_tv));
    }

    @Test
    public void personalInfoRowShowsTheProfile() {
        PersonalInfoActivity info = open(signedInMineTab(), R.id.personinfo_rl, PersonalInfoActivity.class);
        assertEquals("男", text(info, R.id.personalinfo_sex_tv));
        assertEquals(AppTestSupport.DEMO_PHONE, text(info, R.id.personalinfo_mobile_tv));
        assertEquals("110101********0000", text(info, R.id.personalinfo_idcard_tv));
    }

    @Test
    public void aSkippedProfileIsCompletedFromTheRealNameRow() throws Exception {
        PersonalCenterSupport.signInNewUser();
        MainActivity main = mineTab();
        // Waits until the profile has loaded and shows it as incomplete.
        AppTestSupport.waitUntil(() -> "立即完善信息  >".equals(text(main, R.id.true_name_tv)));
        TrueNameCheckActivity check = open(main, R.id.gototruename_tv, TrueNameCheckActivity.class);
        // The check screen, seeing no real name, starts the profile-completion screen, built here
        // from that intent.
        CompleteUserInfoActivity info = Robolectric.buildActivity(CompleteUserInfoActivity.class,
                shadowOf(check).getNextStartedActivity()).setup().get();
        ((EditText) info.findViewById(R.id.completeinfo_et_name)).setText("周六");
        click(info.findViewById(R.id.completeInfo_btn_nextstep));
        // Finishing the profile starts MainActivity again; the new one must show the profile as
        // complete.
        MainActivity next = Robolectric.buildActivity(MainActivity.class, AppTestSupport.awaitStarted(info)).setup().get();
        click(next.findViewById(R.id.maintab_rbtn_mine));
        AppTestSupport.waitUntil(() -> "已完善信息  >".equals(text(next, R.id.true_name_tv)));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        MainActivity main = signedInMineTab();
        // Each pass opens a new feedback screen, sends one text, and waits for the screen to
        // finish.
        for (String content : new String[] {"预约很方便", "希望增加夜间服务"}) {
            PersonalFeedBackActivity feedback = open(main, R.id.personal_feedback_info, PersonalFeedBackActivity.class);
            ((EditText) feedback.findViewById(R.id.feedback_content_et)).setText(content);
            click(feedback.findViewById(R.id.feedback_send_btn));
            AppTestSupport.waitUntil(feedback::isFinishing);
            assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        }
        PersonalFeedBackActivity empty = open(main, R.id.personal_feedback_info, PersonalFeedBackActivity.class);
        // With no text the send is refused with a toast instead of being posted.
        click(empty.findViewById(R.id.feedback_send_btn));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // The backend's feedback list for the demo account must hold just the two texts sent, in
        // the order sent; the empty one never reached it.
        assertEquals("[\"预约很方便\",\"希望增加夜间服务\"]", post("getFeedbackList", "userId=u10001").get("data").toString());
    }

    @Test
    public void healthRecordsListTheAccountsPatients() throws Exception {
        PersonalCenterSupport.signInNewUser();
        // The patients screen is built directly, and the two patients are added through it for the
        // new account.
        ActivityController<MyAddressListActivity> patients = Robolectric.buildActivity(MyAddressListActivity.class,
                MyAddressListActivity.createIntent(CaiboApp.getInstance(), 999)).setup();
        HomeServiceJobsTest.newPatient(patients, "爸爸", "钱七", "110101198001011234");
        HomeServiceJobsTest.newPatient(patients, "孩子", "钱八", "110101201001011234");
        MyHealthyActivity healthy = open(mineTab(), R.id.myhealthy_rl, MyHealthyActivity.class);
        ListView list = (ListView) healthy.findViewById(R.id.myhealthy_lv);
        // The health list must show exactly these two patients, with the ages that
        // HomeServiceJobsTest.age derives from their ID numbers.
        AppTestSupport.waitUntil(() -> list.getCount() == 2 && AppTestSupport.texts(list).containsAll(Arrays.asList(
                HomeServiceJobsTest.age("110101198001011234"), HomeServiceJobsTest.age("110101201001011234"))));
    }

    @Test
    public void nurseAndAccountRowsOpenTheirScreens() throws Exception {
        MainActivity main = signedInMineTab();
        MyNurseActivity nurses = open(main, R.id.mynurse_rl, MyNurseActivity.class);
        // The first nurse in the backend's list is the name the nurse screen must show.
        JsonObject first = post("getAskList", "userId=u10001&pageIndex=1").getAsJsonArray("list").get(0).getAsJsonObject();
        ListView list = (ListView) nurses.findViewById(R.id.mynurse_lv);
        AppTestSupport.waitUntil(() -> list.getCount() > 0
                && AppTestSupport.texts(list).toString().contains(first.get("doctorName").getAsString()));
        MyAccountActivity account = open(main, R.id.myaccount_rl, MyAccountActivity.class);
        String fee = post("getUserInfo", "userId=u10001").getAsJsonObject("user").get("ableUseFee").getAsString();
        // The account screen shows the backend's balance string unchanged, followed by " 元".
        AppTestSupport.waitUntil(() -> (fee + " 元").equals(text(account, R.id.myaccount_balance_tv)));
    }

    @Test
    public void customerServiceRowOffersTheHotline() {
        MainActivity main = signedInMineTab();
        click(main.findViewById(R.id.customerservice_rl));
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否拨打示例服务客服？", shadowOf(call).getTitle().toString());
        // Picks the dialog's first item, which places the call.
        shadowOf(call).clickOnItem(0);
        Intent dial = shadowOf(main).getNextStartedActivity();
        // ACTION_CALL dials at once rather than opening the dialler.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4000-000-000", dial.getDataString());
    }

    @Test
    public void settingsClearTheCacheAndToggleNotifications() throws Exception {
        SettingActivity settings = open(signedInMineTab(), R.id.setting_rl, SettingActivity.class);
        // Marks external storage as mounted, so clearing the cache has somewhere to delete from.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        // Three files in three places; clearing the cache must remove every one of them.
        File[] cached = {new File(root, "cache/img/a.jpg"), new File(root, "demo/Camera/b.jpg"), new File(root, "camera.jpg")};
        for (File f : cached) {
            f.getParentFile().mkdirs();
            assertTrue(f.createNewFile());
        }
        click(settings.findViewById(R.id.clearcache_rl));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认清空示例健康本地的缓存数据?(图片)", shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        for (File f : cached) {
            assertFalse(f.getPath(), f.exists());
        }
        // Each tap flips the stored flag, so two taps go from on back to off.
        click(settings.findViewById(R.id.message_rl));
        assertTrue(CaiboSetting.getBoolean(settings, "messagenotify", false));
        click(settings.findViewById(R.id.message_rl));
        assertFalse(CaiboSetting.getBoolean(settings, "messagenotify", true));
        // open asserts that the password row starts ChangePassWordActivity and that the screen
        // builds.
        open(settings, R.id.fixpassword_rl, ChangePassWordActivity.class);
    }

    @Test
    public void vouchersRowOpensTheVoucherList() {
        Intent vouchers = tap(signedInMineTab(), R.id.mycoupons_rl);
        assertEquals(MyCouponsActivity.class.getName(), vouchers.getComponent().getClassName());
        // Building the screen checks that it starts from the intent the row made.
        Robolectric.buildActivity(MyCouponsActivity.class, vouchers).setup();
    }

    @Test
    public void howToGetVouchersOffersTheHotline() {
        // nothing in the app opens this screen
        HowGetCouponsActivity how = Robolectric.buildActivity(HowGetCouponsActivity.class).setup().get();
        click(how.findViewById(R.id.tv_hotline));
        assertEquals("是否拨打示例健康客服？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
