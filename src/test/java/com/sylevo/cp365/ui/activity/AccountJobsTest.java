package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.hwid.openapi.HwIDAuthAuthorization;
import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.o2o.beauty_lover.demander.wxapi.WXEntryActivity;
import com.sylevo.o2o.beauty_lover.demander.wxapi.wxutil.WXAuthConst;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Account jobs, each from its entry screen through the app's own screens against
 * the backend stand-in. Every test makes its own phone number (the stand-in keeps its state).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Counter that freshPhone adds to the clock, so numbers made within the same second still
     * differ.
     */
    private static int seq;

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    /** A phone number no other test uses. */
    static String freshPhone() {
        // Seconds times 100 plus seq, last eight digits, behind "137": at second 1234567 with seq
        // 3 that is 123456703 % 100000000 = 23456703, giving "13723456703". The format always
        // yields 11 digits, and each second has room for 100 values of seq before they reach the
        // next second's range.
        return String.format("137%08d", (System.currentTimeMillis() / 1000 * 100 + seq++) % 100000000L);
    }

    /**
     * Sets the text directly, with no key events, so only listeners that react to text changes see
     * it.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks the view, then lets the main looper run (ButterKnife's clicks ignore a second click until then). */
    static void click(Activity a, int id) {
        // performClick runs the listener at once; idle() then runs only the tasks already due, so
        // delayed posts and network replies still need the waiting helpers.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and waits for the toast it causes. */
    static String toastOf(Activity a, int id) {
        // Clearing the recorded toasts first means the toast awaited below was shown after this
        // click.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        return AppTestSupport.awaitToast();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails with both class names when the flow opened another screen, instead of building the
        // wrong activity with that intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the activity starts the given screen (skipping others it starts) and opens it. */
    static <T extends Activity> T awaitScreen(Activity from, Class<T> type) {
        // A one-element array lets the lambda store the intent it polled, since it can only
        // capture effectively final locals. Each getNextStartedActivity call takes one intent off
        // the activity's queue, so intents for other screens are dropped while waiting; the loop
        // stops with the wanted one in next[0].
        Intent[] next = new Intent[1];
        AppTestSupport.waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(type.getName()));
        return open(type, next[0]);
    }

    /** Registers the phone through Login -> 注册 and returns the login screen. */
    static LoginActivity register(String phone, String password) {
        // The login screen stays the one built here; registering finishes only the register
        // screen, so the caller goes on logging in on this instance.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_btn_register);
        RegisterActivity reg = awaitScreen(login, RegisterActivity.class);
        type(reg, R.id.register_et_username, phone);
        assertEquals("验证码已发送", toastOf(reg, R.id.register_getconfirmcode));
        // For "13723456703", substring(5) is "456703".
        type(reg, R.id.register_et_inputconfirmcode, phone.substring(5)); // the stand-in's code: last 6 digits
        type(reg, R.id.register_et_password, password);
        assertEquals("注册成功", toastOf(reg, R.id.register_btn_register));
        assertTrue(reg.isFinishing());
        return login;
    }

    /** Logs in on the login screen and returns the intent of the screen it opens. */
    static Intent logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.login_et_username, phone);
        type(login, R.id.login_et_password, password);
        click(login, R.id.login_btn_confirm);
        // Returns whichever screen login starts next; callers check its class, since a new account
        // goes to the profile screen and a complete one to main.
        return AppTestSupport.awaitStarted(login);
    }

    /** A new account, logged in, on the "mine" tab (profile left for later: back goes to the main screen). */
    static MainActivity mineTabOfNewAccount(String phone, String password) {
        // A freshly registered account has no real name, so its first login opens the profile
        // screen; the back key is fed to onKeyDown directly rather than dispatched through the
        // window.
        CompleteUserInfoActivity info = open(CompleteUserInfoActivity.class, logIn(register(phone, password), phone, password));
        info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        MainActivity main = awaitScreen(info, MainActivity.class);
        click(main, R.id.maintab_rbtn_mine);
        return main;
    }

    /** Binds a phone on the bind-phone screen and returns the screen that follows. */
    static Intent bindPhone(BoundPhoneActivity bound, String phone, String password) {
        type(bound, R.id.register_et_username, phone);
        // The bind screen's toast wording differs from the register screen's, so each screen's own
        // text is checked.
        assertEquals("验证码已经发送", toastOf(bound, R.id.register_tv_getconfirmcode));
        type(bound, R.id.register_et_inputconfirmcode, phone.substring(5));
        type(bound, R.id.register_et_password, password);
        click(bound, R.id.register_btn_register);
        return AppTestSupport.awaitStarted(bound);
    }

    @Test
    public void passwordLoginFromTheMineTab() {
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(start, R.id.maintab_rbtn_mine);
        // Logged out, the mine tab shows this row, whose click leads to the login screen.
        click(start, R.id.noloin_ll);
        LoginActivity login = awaitScreen(start, LoginActivity.class);
        type(login, R.id.login_et_username, AppTestSupport.DEMO_PHONE);
        type(login, R.id.login_et_password, "wrong_pw");
        // The seeded demo phone with a wrong password gives a toast and leaves the app logged out.
        assertEquals("密码错误", toastOf(login, R.id.login_btn_confirm));
        assertFalse(CaiboApp.getInstance().isLogin());
        Intent main = logIn(login, AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("u10001", CaiboApp.getInstance().getAccount().userId);
        assertTrue(CaiboApp.getPassword().startsWith("tk")); // the token, for the next start's auto-login
    }

    @Test
    public void qqLoginOfAnUnboundAccountAsksForAPhone() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login_qq); // no QQ answer: nothing happens
        assertNull(shadowOf(login).getNextStartedActivity());
        String openId = "qq" + freshPhone();
        // Scripts what the next QQ login click receives; the openid is built from a fresh number,
        // so no account is bound to it yet.
        Tencent.answerNextRequest(new JSONObject().put("openid", openId).put("access_token", "t"));
        click(login, R.id.btn_login_qq);
        Intent bind = AppTestSupport.awaitStarted(login);
        assertEquals(BoundPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // The extras tell the bind screen it came from a third-party login: login source "1" here,
        // where the Huawei flow sends "4", and the third party's id to bind.
        assertEquals("0", bind.getStringExtra("key_formthird"));
        assertEquals("1", bind.getStringExtra("key_loginsource"));
        assertEquals(openId, bind.getStringExtra("key_thirdLoginId"));
        assertFalse(CaiboApp.getInstance().isLogin());
    }

    @Test
    public void wechatLoginCancelledDoesNothingGrantedSendsTheCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Until a package named "com.tencent.mm" is installed in the shadow package manager, the
        // click only toasts; after that the app starts its WeChat entry screen.
        assertEquals("未安装微信", toastOf(login, R.id.btn_login_wechat));
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(login.getPackageManager()).installPackage(wechat);
        ShadowToast.reset();
        // The list fills with intents handed on from the login screen; the cancelled case expects
        // it to stay empty, the granted case reads the code from its first entry.
        List<Intent> sent = PushJobsTest.handedOn(login);
        click(login, R.id.btn_login_wechat);
        Intent answer = shadowOf(login).getNextStartedActivity();
        assertTrue(answer.getComponent().getClassName().endsWith(".wxapi.WXEntryActivity"));
        // No answer was scripted for this click, so the entry screen finishes at once and nothing
        // reaches the login screen: no intent, no screen, no toast.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sent.isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());

        // granted: the code reaches LoginActivity's token task, whose request to WeChat's own
        // server (out of reach here) ends in the app's handling of a failed request
        List<Runnable> tasks = new ArrayList<>();
        // AsyncTasks are collected instead of run, so the test can count that exactly one token
        // task started and run it when it chooses.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        WXAPIFactory.answerNextRequest(BaseResp.ErrCode.ERR_OK, "wxcode1");
        click(login, R.id.btn_login_wechat);
        // Building the entry screen from the intent the click started delivers the scripted code
        // back to the login screen.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("wxcode1", sent.get(0).getStringExtra(WXAuthConst.PARMAR_WXAUTH_CODE));
        assertEquals(1, tasks.size());
        tasks.get(0).run(); // an exception of doInBackground comes out here
        shadowOf(Looper.getMainLooper()).idle();
        // The failed token request starts no screen and leaves the app logged out.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(CaiboApp.getInstance().isLogin());
    }

    @Test
    public void phoneStaysWhenTappedAgainAfterThePasswordField() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The same field behaviour is checked on the login screen's and the bind screen's phone
        // fields.
        assertEquals(AppTestSupport.DEMO_PHONE, tapAfterLeaving(login, R.id.login_et_username, R.id.login_et_password));
        BoundPhoneActivity bound = open(BoundPhoneActivity.class, BoundPhoneActivity.newIntent(login, "0", "1", "qq"));
        assertEquals(AppTestSupport.DEMO_PHONE, tapAfterLeaving(bound, R.id.register_et_username, R.id.register_et_password));
    }

    /** Types the phone into the field, moves on to the next one, taps the field's right edge; returns its text. */
    static String tapAfterLeaving(Activity a, int field, int next) {
        TextView view = (TextView) a.findViewById(field);
        // Drawing into a canvas of the field's size runs its onDraw as on screen, which is where
        // the two states below are decided.
        Canvas screen = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.requestFocus();
        type(a, field, AppTestSupport.DEMO_PHONE);
        view.draw(screen); // focused with text: the delete icon is drawn
        a.findViewById(next).requestFocus();
        view.draw(screen); // no icon once the focus has left
        // The tap lands on the field's bottom-right pixel; with the focus gone and no icon drawn,
        // the test expects the text to survive it.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.getWidth() - 1, view.getHeight() - 1, 0));
        return view.getText().toString();
    }

    @Test
    public void huaweiLoginBindsOnceThenSignsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The second click below, with the same openid scripted, must skip the bind screen because
        // the id was bound in between.
        click(login, R.id.btn_login_huawei); // no Huawei ID answer: nothing happens
        assertNull(shadowOf(login).getNextStartedActivity());
        String openId = "hw" + freshPhone();
        HwIDAuthAuthorization.answerNextSignIn(openId);
        click(login, R.id.btn_login_huawei);
        Intent bind = AppTestSupport.awaitStarted(login);
        assertEquals("4", bind.getStringExtra("key_loginsource"));
        String phone = freshPhone();
        bindPhone(open(BoundPhoneActivity.class, bind), phone, "hw1357");
        CaiboApp.getInstance().logout2();

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        HwIDAuthAuthorization.answerNextSignIn(openId);
        click(again, R.id.btn_login_huawei);
        Intent next = AppTestSupport.awaitStarted(again); // no real name yet: the profile page
        assertEquals(CompleteUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, CaiboApp.getInstance().getAccount().userMobile);
        assertNull(CaiboApp.getPassword()); // third-party login keeps no token
    }

    @Test
    public void bindPhoneAfterThirdPartyLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Only an openid is scripted here, no access token, and the flow still reaches the bind
        // screen.
        Tencent.answerNextRequest(new JSONObject().put("openid", "qq" + freshPhone()));
        click(login, R.id.btn_login_qq);
        BoundPhoneActivity bound = open(BoundPhoneActivity.class, AppTestSupport.awaitStarted(login));
        // Bind mode shows its own button label and lock-mobile row and hides the reference row;
        // the get-code control stays disabled until a phone is typed.
        assertEquals("绑定手机号", ((Button) bound.findViewById(R.id.register_btn_register)).getText().toString());
        assertEquals(View.VISIBLE, bound.findViewById(R.id.register_lockmobile_ll).getVisibility());
        assertEquals(View.GONE, bound.findViewById(R.id.register_reference_rl).getVisibility());
        View getCode = bound.findViewById(R.id.register_tv_getconfirmcode);
        assertFalse(getCode.isEnabled());
        String phone = freshPhone();
        type(bound, R.id.register_et_username, phone);
        assertTrue(getCode.isEnabled());
        Intent next = bindPhone(bound, phone, "bind246");
        // Once bound, the lock-mobile row is hidden again.
        assertEquals(View.GONE, bound.findViewById(R.id.register_lockmobile_ll).getVisibility());
        assertEquals(CompleteUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, CaiboApp.getInstance().getAccount().userMobile);
    }

    @Test
    public void registerThenFirstLoginAsksForTheProfile() {
        String phone = freshPhone();
        LoginActivity login = register(phone, "abc135");
        // Registration alone already leaves an account with a user id in the app, before any
        // login.
        assertFalse(CaiboApp.getInstance().getAccount().userId.isEmpty());
        Intent next = logIn(login, phone, "abc135");
        assertEquals(CompleteUserInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void completeProfileLogsInAgainToMain() {
        String phone = freshPhone();
        CompleteUserInfoActivity info = open(CompleteUserInfoActivity.class, logIn(register(phone, "abc135"), phone, "abc135"));
        type(info, R.id.completeinfo_et_name, "李四");
        // Choosing the female option is what makes userSex "1" below.
        click(info, R.id.completeinfo_female_layout);
        click(info, R.id.completeInfo_btn_nextstep);
        Intent main = AppTestSupport.awaitStarted(info);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The profile screen sets RESULT_OK as it finishes and opens main.
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertEquals("李四", CaiboApp.getInstance().getAccount().trueName);
        assertEquals("1", CaiboApp.getInstance().getAccount().userSex);
    }

    @Test
    public void forgotPassword() {
        String phone = freshPhone();
        LoginActivity login = register(phone, "abc135");
        click(login, R.id.login_tv_forgetpassword);
        FindPasswordConfirmActivity confirm = awaitScreen(login, FindPasswordConfirmActivity.class);
        type(confirm, R.id.findpasswordconfirm_et_phone, phone);
        assertEquals("验证码已发送", toastOf(confirm, R.id.findpasswordconfirm_btn_getcode));
        // The reset flow takes the same code as registration: the phone's last six digits.
        type(confirm, R.id.findpasswordconfirm_et_code, phone.substring(5));
        click(confirm, R.id.findpasswordconfirm_btn_next);
        FindPasswordActivity reset = awaitScreen(confirm, FindPasswordActivity.class);
        type(reset, R.id.findpassword_et_newpwd, "new579");
        type(reset, R.id.findpassword_et_confirmpwd, "new579");
        assertEquals("密码设置成功，请重新登录", toastOf(reset, R.id.findpassword_btn));
        // After a reset the app returns to login; the new password then logs in and, the name
        // still unset, opens the profile screen.
        LoginActivity back = awaitScreen(reset, LoginActivity.class);
        assertEquals(CompleteUserInfoActivity.class.getName(),
                logIn(back, phone, "new579").getComponent().getClassName());
    }

    @Test
    public void changePasswordFromSettings() {
        String phone = freshPhone();
        MainActivity main = mineTabOfNewAccount(phone, "abc135");
        click(main, R.id.setting_rl);
        SettingActivity setting = awaitScreen(main, SettingActivity.class);
        click(setting, R.id.fixpassword_rl);
        ChangePassWordActivity change = awaitScreen(setting, ChangePassWordActivity.class);
        // The three arguments fill the old, new and repeated password fields; the success toast is
        // expected.
        assertEquals("密码修改成功", AccountRulesTest.passwords(change, "abc135", "xyz246", "xyz246"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(CompleteUserInfoActivity.class.getName(), logIn(login, phone, "xyz246").getComponent().getClassName());
    }

    @Test
    public void logoutThenLogInAgain() {
        String phone = freshPhone();
        MainActivity main = mineTabOfNewAccount(phone, "abc135");
        click(main, R.id.quit_btn);
        AlertDialog confirm = PersonalCenterSupport.latestAlert(); // the home's red packet may come after it
        assertEquals("确定退出登录？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Confirming logs out and opens login; both login state and stored token are checked
        // cleared.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginActivity login = awaitScreen(main, LoginActivity.class);
        assertFalse(CaiboApp.getInstance().isLogin());
        assertNull(CaiboApp.getPassword());
        // The login screen comes back prefilled with the phone that just logged out.
        assertEquals(phone, ((TextView) login.findViewById(R.id.login_et_username)).getText().toString());
        assertEquals(CompleteUserInfoActivity.class.getName(), logIn(login, phone, "abc135").getComponent().getClassName());
        assertTrue(CaiboApp.getInstance().isLogin());
    }

    @Test
    public void hotlinesAndAgreement() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login_call_phone);
        Intent call = shadowOf(login).getNextStartedActivity();
        // The hotline is started as a direct ACTION_CALL, not a dial screen.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:000-000-0000", call.getDataString());
        click(login, R.id.login_btn_register);
        RegisterActivity reg = awaitScreen(login, RegisterActivity.class);
        click(reg, R.id.callphone);
        assertEquals("tel:0000-000-000", shadowOf(reg).getNextStartedActivity().getDataString());
        click(reg, R.id.register_tv_protocal);
        ServiceProductionActivity page = awaitScreen(reg, ServiceProductionActivity.class);
        // The agreement opens the in-app web page with its address in the "h5_url" extra.
        assertEquals("http://m.service.example/agreement.shtml", page.getIntent().getStringExtra("h5_url"));
        // the bind-phone screen is only opened in bind mode, which hides its hotline row
        BoundPhoneActivity bound = open(BoundPhoneActivity.class, BoundPhoneActivity.newIntent(login, "0", "1", "qq"));
        assertEquals(View.GONE, bound.findViewById(R.id.register_callphone_ll).getVisibility());
        click(bound, R.id.register_tv_getagreement);
        assertEquals("http://m.app.example/hzb/project-yhxy.shtml",
                awaitScreen(bound, ServiceProductionActivity.class).getIntent().getStringExtra("h5_url"));
    }

    @Test
    public void aVoiceCodeRestartsTheCountdown() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.register_et_username, freshPhone());
        assertEquals("验证码已发送", toastOf(reg, R.id.register_getconfirmcode));
        // The voice code is sent 30.5 s after the first code, while the first countdown still
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30500));
        assertEquals("验证码已发送", toastOf(reg, R.id.yuyincode));
        // 60 s after the first code the second countdown still has half a minute to run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(29600));
        assertFalse(reg.findViewById(R.id.register_getconfirmcode).isEnabled());
    }

    @Test
    public void onlyPatientAccountsStaySignedIn() {
        // A doctor's account (seed: 13900139000, userType 1): password login ignores it silently,
        // token login at start says so and logs out.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_username, "13900139000");
        type(login, R.id.login_et_password, "doctor_pw");
        click(login, R.id.login_btn_confirm);
        // The latest dialog after the click is the progress dialog; its closing is the only sign
        // the request is over, since no toast or screen follows.
        Dialog progress = ShadowDialog.getLatestDialog();
        AppTestSupport.waitUntil(() -> !progress.isShowing());
        assertFalse(CaiboApp.getInstance().isLogin());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());

        // A token for the doctor account, fetched straight through the client and saved as the
        // password, makes StartActivity try token login at start.
        CaiboApp.savePassword(AppClient.getInstance().login("13900139000", "doctor_pw", "").toBlocking().first().getToken());
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals("请用患者账号登录", AppTestSupport.awaitToast());
        // After the toast the start screen still goes on to main, now logged out.
        assertEquals(MainActivity.class.getName(), AppTestSupport.awaitStarted(start).getComponent().getClassName());
        assertFalse(CaiboApp.getInstance().isLogin());
    }
}
