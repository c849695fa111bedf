/*
 * Tests app start-up under Robolectric with the backend AppTestSupport starts. This covers
 * CaiboApp's set-up, StartActivity's first-run guide, version check and token login,
 * MainActivity's four tabs, double-back exit, push alerts, location, logout, analytics calls,
 * server-time sync and the device id. Tests sign in through AppTestSupport, build screens with
 * Robolectric controllers, and wait on asynchronous replies with waitUntil or by idling the main
 * looper. assertExits installs NoExit to turn System.exit into an exception, and
 * CountingMobclickAgent records analytics calls when a test opts in with @Config.
 */
package com.sylevo.cp365.ui.activity;

import static com.sylevo.cp365.AppTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.ShadowMobclickAgent;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.service.CheckLatestIntentService;
import com.sylevo.cp365.service.apn.ShowAlertEvnet;
import com.sylevo.cp365.util.CaiboSetting;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import io.rong.app.DemoContext;
import io.rong.app.message.RcRewardMessage;
import io.rong.imkit.RongIM;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

/**
 * The start: CaiboApp, the launcher StartActivity with its auto-login, and
 * MainActivity with its four tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void backend() {
        // Runs once for the class; every login, tab list and count in these tests is served by it.
        AppTestSupport.startBackend();
    }

    /** Runs what the last step posted (ButterKnife re-enables clicks by a posted runnable). */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstRunGoesThroughTheGuideToMain() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // the device is registered once (insertMacCode) while the splash waits
        AppTestSupport.waitUntil(() -> CaiboSetting.getBoolean(start, "isFirstUse"));
        // Moves the clock on four seconds, so the delayed start of the next screen runs.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent guide = AppTestSupport.awaitStarted(start);
        // On the first run the next screen is DummyActivity, the guide.
        assertEquals(DummyActivity.class.getName(), guide.getComponent().getClassName());
        DummyActivity dummy = Robolectric.buildActivity(DummyActivity.class, guide).setup().get();
        // The guide's start button leads on to MainActivity.
        dummy.findViewById(com.sylevo.cp365.R.id.dummy_btn_start).performClick();
        Intent main = shadowOf(dummy).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // MainActivity must stay open after setup.
        AppTestSupport.waitUntil(() -> !mainActivity.isFinishing());
        // the next launch skips the guide; after a version change it registers again and keeps
        // the running version
        CaiboSetting.putString(start, "isVersionUpdate", "0.9");
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        AppTestSupport.waitUntil(() -> "1.30".equals(CaiboSetting.getString(again, "isVersionUpdate")));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // With the guide already seen, the delayed start goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), AppTestSupport.awaitStarted(again).getComponent().getClassName());
    }

    @Test
    public void storedTokenLogsInByTokenAndKeepsTheAccount() {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        // Kept so the check below can tell that the token login got a new session.
        String session = CaiboApp.getInstance().getSessionId();
        Application app = RuntimeEnvironment.getApplication();
        // Each call removes one recorded service, so the loop drains the queue; the last assertion
        // then sees only what StartActivity started.
        while (shadowOf(app).getNextStartedService() != null) {
            // drop the service the password login started
        }
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent main = AppTestSupport.awaitStarted(start);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // StartActivity finishes itself after handing over to MainActivity.
        assertTrue(start.isFinishing());
        assertNotEquals(session, CaiboApp.getInstance().getSessionId());
        assertEquals(AppTestSupport.DEMO_PHONE, CaiboApp.getInstance().getAccount().userMobile);
        // The stored token survives a successful token login.
        assertNotNull(CaiboApp.getPassword());
        // A successful token login starts BackGroundService.
        assertEquals(BackGroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void rejectedTokenLogsOutAndStillOpensMain() {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        // A screen opened while signed in, used to see the logout close it.
        MainActivity earlier = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Stores a token the backend never issued under the password key that the token login
        // reads.
        CaiboApp.savePassword("tk-the-server-never-issued");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent main = AppTestSupport.awaitStarted(start);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(CaiboApp.getInstance().isLogin());
        assertNull(CaiboApp.getInstance().getAccount());
        // A rejected token clears the login flag, the account and the stored token.
        assertNull(CaiboApp.getPassword());
        // logout2 posts CloseActivityEvent, which closes every open screen
        assertTrue(earlier.isFinishing());
        // The started MainActivity must still build with no one signed in.
        Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    @Test
    public void eachTabShowsWhatTheStandInServes() {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View content = main.findViewById(R.id.main_content);
        // The home service list loads asynchronously; this text shows it has arrived.
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(content).contains("打针输液"));
        ViewPager banners = (ViewPager) main.findViewById(R.id.homepage_vp_home_advertisement);
        assertEquals(3, banners.getAdapter().getCount());
        // One dot for each of the three banners.
        assertEquals(3, ((android.view.ViewGroup) main.findViewById(R.id.homepage_ll_viewpager_dots)).getChildCount());
        assertEquals("居家医护", main.getSupportActionBar().getTitle());
        // Each tab sets its own action bar title.
        main.findViewById(R.id.maintab_rbtn_todoor).performClick();
        assertEquals("上门", main.getSupportActionBar().getTitle());
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(content).contains("刘芳"));
        main.findViewById(R.id.maintab_rbtn_inquiry).performClick();
        assertEquals("问诊", main.getSupportActionBar().getTitle());
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(content).containsAll(java.util.Arrays.asList("内科", "护理咨询")));
        main.findViewById(R.id.maintab_rbtn_mine).performClick();
        // The mine tab shows the signed-in user's name once the profile loads.
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(content).contains("张三"));
        assertEquals(View.GONE, main.findViewById(R.id.update_img).getVisibility());
        assertEquals("", ((TextView) main.findViewById(R.id.aboutus_righttv)).getText().toString());
        main.findViewById(R.id.maintab_rbtn_home).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppTestSupport.texts(content).contains("打针输液"));
        // Back on the home tab, the mine tab's content is gone, so tab views replace each other
        // rather than pile up.
        assertFalse(AppTestSupport.texts(content).contains("张三"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The same down event is sent twice; the first only shows the toast.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals(main.getString(R.string.double_click_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press follows at once, with no clock advance, so it falls inside the
        // two-second window and exits.
        assertExits(() -> main.dispatchKeyEvent(back));
        assertTrue(main.isFinishing());
    }

    /** Runs what must end in System.exit(0), which NoExit turns into an exception. */
    static void assertExits(Runnable action) {
        // Saved so the finally block can restore it, and later tests run without NoExit.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            action.run();
            // Reached only if action returned; an AssertionError is not a SecurityException, so
            // the catch below lets it through.
            throw new AssertionError("System.exit was not called");
        } catch (SecurityException exit) {
            // NoExit puts the exit status in the message, so this checks for status 0.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
    }

    @Test
    public void pushAlertReloadsTheUnreadAndPendingCounts() throws Exception {
        // Makes a new number on each run: nanoTime mod 10^8 plus 10^8 gives nine digits, and
        // dropping the leading 1 keeps eight with their zeros. For example, 42 becomes 100000042,
        // then "00000042", then "13700000042".
        String phone = "137" + String.valueOf(System.nanoTime() % 100000000L + 100000000L).substring(1);
        String verify = post("sendAuthCode", "phoneNumber=" + phone).get("verifyToken").getAsString();
        // Binds the number with a password, passing the number's last six digits as the input
        // code.
        post("boundPhone", "phoneNumber=" + phone + "&password=patient_pw&inputCode=" + phone.substring(5) + "&verifyToken=" + verify);
        AppTestSupport.signIn(phone, "patient_pw");
        String userId = CaiboApp.getInstance().getAccount().userId;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(main.findViewById(R.id.main_content)).contains("打针输液"));
        Thread.sleep(500);
        // The sleep lets the background replies arrive, and the idle runs their callbacks; with no
        // orders the message bar stays hidden.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, main.findViewById(R.id.ll_message).getVisibility());
        // Creates one order for this user directly at the backend.
        post("saveSubscribe", "userId=" + userId + "&roleType=002&service=001");
        // The push alert carries the user id and makes MainActivity reload its counts.
        EventBus.getDefault().post(new ShowAlertEvnet(userId));
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.ll_message).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_message).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_message_number).getVisibility());
        // The count of one comes from the single order made above.
        assertEquals("您当前有1个待处理的预约，点击查看", ((TextView) main.findViewById(R.id.message_info)).getText().toString());
        main.findViewById(R.id.ll_message).performClick();
        // Tapping the bar opens the order list with type 1.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra(MyOrderListActivity.KEY_TYPE, -1));
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.ll_message).getVisibility());
        // Closing stores the flag as false; the read defaults to true, so an unwritten flag fails.
        assertFalse(CaiboSetting.getBoolean(main, "IsShowDealingNum", true));
    }

    @Test
    public void locationIsStoredOrTheGpsPromptShown() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        // A last-known GPS fix that MainActivity reads during setup.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("116.4", CaiboSetting.getString(app, "LONGTITUDE"));
        assertEquals("39.9", CaiboSetting.getString(app, "LATITUDE"));
        assertEquals("131", CaiboSetting.getString(app, "CITYCODE"));
        assertEquals("北京市", CaiboApp.getInstance().city);
        assertEquals("39.9", CaiboApp.getInstance().latitude);
        // With a provider on, no location prompt is shown.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlarmDialog);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Both providers off, so the next MainActivity has no way to locate.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity noGps = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.app.Dialog prompt = null;
        // Keeps the last shown AlarmDialog, since the latest dialog may be a different one; if
        // none was shown, prompt stays null and the next line fails.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            prompt = shown instanceof AlarmDialog ? shown : prompt;
        }
        assertTrue(AppTestSupport.texts(prompt.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("定位服务未开启", "预约服务需开启手机定位。", "去设置", "暂不")));
        prompt.findViewById(R.id.control_alarmdialog_ok).performClick();
        // The prompt's OK button opens the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(noGps).getNextStartedActivity().getAction());
    }

    @Test
    public void quitOnTheMineTabRefreshesTheHomeList() {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(main.findViewById(R.id.main_content)).contains("打针输液"));
        RecyclerView services = (RecyclerView) main.findViewById(R.id.homepage_rv_type);
        // The current adapter, kept so a reload can be seen as a replacement.
        RecyclerView.Adapter shown = services.getAdapter();
        main.findViewById(R.id.maintab_rbtn_mine).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.quit_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(CaiboApp.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // FreshHomeListEvent: the home tab reloads its service list
        AppTestSupport.waitUntil(() -> services.getAdapter() != shown);
        // MainActivity stays open under the login screen.
        assertFalse(main.isFinishing());
    }

    @Test
    public void applicationStartsAsAndroidStartsIt() {
        CaiboApp app = (CaiboApp) RuntimeEnvironment.getApplication();
        // The instance CaiboApp keeps is the one Robolectric created.
        assertTrue(app == CaiboApp.getInstance());
        assertTrue(RongIM.getInstance().getContext() == app);
        assertTrue(RongIM.getInstance().getMessageTypes().contains(RcRewardMessage.class));
        assertNotNull(RongIM.getInstance().getMessageTemplate(RcRewardMessage.class));
        assertNotNull(DemoContext.getInstance());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm check = shadowOf(alarms).peekNextScheduledAlarm();
        // A repeating check every 600000 ms, which is ten minutes.
        assertEquals(600000, check.getIntervalMs());
        // The alarm's PendingIntent starts CheckLatestIntentService.
        assertEquals(CheckLatestIntentService.class.getName(), shadowOf(check.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void baiduSdkErrorsAreToasted() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("network error"));
        ShadowLooper.idleMainLooper();
        // The toast shows the broadcast's action string itself.
        assertEquals("network error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = CountingMobclickAgent.class)
    public void eachScreenReportsToUmengOnTheOfficialChannel() {
        // The list is static, so calls from earlier tests are cleared first.
        CountingMobclickAgent.calls.clear();
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        start.pause();
        // Setup resumes the screen and pause reports once more, so exactly these two calls arrive,
        // in this order.
        assertEquals(java.util.Arrays.asList("onResume StartActivity", "onPause StartActivity"), CountingMobclickAgent.calls);
        // the manifest holds the build's placeholder, which stands for the official channel
        assertEquals("27001100000", CaiboApp.getInstance().getChannel());
    }

    @Test
    public void mainSyncsTheServerTimeOnResume() throws Exception {
        Field offset = AppClient.class.getDeclaredField("serverTimeOffset");
        offset.setAccessible(true);
        // MAX_VALUE can never be within 60000 of a real offset, so each wait ends only after a
        // sync has overwritten it.
        offset.setLong(AppClient.getInstance(), Long.MAX_VALUE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.waitUntil(() -> Math.abs(offset.getLong(AppClient.getInstance())) < 60000);
        // Lets the first sync finish, so a late write cannot land after the reset below and
        // satisfy the second wait on its own.
        Thread.sleep(300);
        offset.setLong(AppClient.getInstance(), Long.MAX_VALUE);
        // The resume alone must trigger a new sync.
        main.pause().resume();
        AppTestSupport.waitUntil(() -> Math.abs(offset.getLong(AppClient.getInstance())) < 60000);
    }

    @Test
    public void deviceIdTakesImsiThenImeiThenMacThenAStoredUuid() {
        CaiboApp app = CaiboApp.getInstance();
        // Without this permission the telephony ids could not be read.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSubscriberId("460001234567890");
        shadowOf(phone).setDeviceId("860000000000001");
        // When both ids are set, the IMSI comes first.
        assertEquals("IMSI_460001234567890", app.getDeviceUniqueId());
        shadowOf(phone).setSubscriberId(null);
        // With no IMSI, the IMEI is used.
        assertEquals("IMEI_860000000000001", app.getDeviceUniqueId());
        shadowOf(phone).setDeviceId(null);
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // With neither id, the Wi-Fi MAC from the current connection info is used.
        assertEquals("MACADDRESS_" + wifi.getConnectionInfo().getMacAddress(), app.getDeviceUniqueId());
        android.net.wifi.WifiInfo noMac = ShadowWifiInfo.newInstance();
        shadowOf(noMac).setMacAddress("");
        // An empty MAC counts as none, so the last fallback is reached.
        shadowOf(wifi).setConnectionInfo(noMac);
        String uuid = app.getDeviceUniqueId();
        assertTrue(uuid.startsWith("UUID_"));
        // The UUID is stored once it is made, so later calls return the same value.
        assertEquals(uuid, app.getDeviceUniqueId());
    }

    /** Turns System.exit into an exception, so the test JVM lives on. */
    private static class NoExit extends SecurityManager {
        /**
         * Allows every other check, including the call that restores the earlier manager in
         * assertExits.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // The status goes into the message, so assertExits can check it.
            throw new SecurityException("exit " + status);
        }
    }

    /** Records the screens' Umeng calls. */
    @Implements(MobclickAgent.class)
    public static class CountingMobclickAgent extends ShadowMobclickAgent {
        /**
         * Shared by the static shadow methods; the test clears it before use.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected static void onResume(Context context) {
            // Records only the simple class name, so entries read like "onResume StartActivity".
            calls.add("onResume " + context.getClass().getSimpleName());
        }

        @Implementation
        protected static void onPause(Context context) {
            calls.add("onPause " + context.getClass().getSimpleName());
        }
    }
}
