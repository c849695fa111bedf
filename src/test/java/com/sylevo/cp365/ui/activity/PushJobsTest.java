/*
 * Robolectric tests of the push and WeChat paths. A push payload is fed to
 * ServiceManager.onMessage, and the content intent of the posted notification is read from the
 * shadow NotificationManager. That intent is delivered to a running MainActivity, whose alert is
 * tapped so the screen it starts can be checked. The WeChat tests queue an answer through
 * WXAPIFactory.answerNextRequest and share or request sign-in. They then build WXEntryActivity
 * from the intent that comes back and read its toast and the local broadcasts caught by handedOn.
 * The backend, the settings store and the default EventBus are shared by all tests.
 */
package com.sylevo.cp365.ui.activity;

import static com.sylevo.cp365.ui.activity.PersonalCenterSupport.click;
import static com.sylevo.cp365.ui.activity.PersonalCenterSupport.latestAlert;
import static com.sylevo.cp365.ui.activity.PersonalCenterSupport.mineTab;
import static com.sylevo.cp365.AppTestSupport.post;
import static com.sylevo.cp365.ui.activity.PersonalCenterSupport.signInNewUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.service.apn.ShowAlertEvnet;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.o2o.beauty_lover.demander.wxapi.WXEntryActivity;
import com.sylevo.o2o.beauty_lover.demander.wxapi.wxutil.WeixinUtil;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Background jobs: the push user bound at sign-in, push messages
 * routed to their screens through the notification, and WeChat's answers coming back.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    /**
     * The Robolectric application, used as the context for notifications, settings and the
     * started-intent queues the tests drain.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() {
        // Runs once per class, before any sign-in or post call reaches the backend.
        AppTestSupport.startBackend();
    }

    @Before
    public void notificationSound() {
        // the raw resource MainActivity plays for a push (Robolectric's player needs its media info)
        Uri sound = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.chuxiang);
        // The data source must be built from exactly this Uri, the same string the sound assertion
        // in thePushSoundFollowsTheSetting compares against.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo());
    }

    /** A push message as the push connection hands it to ServiceManager; returns the notification's intent. */
    private Intent push(String uri) throws Exception {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first makes get(0) below this push's notification rather than one left by an
        // earlier push in the same test.
        notifications.cancelAll();
        // The argument is spliced in raw, so callers pass a JSON value: an object such as
        // {"msg_type":"system004"} or the empty string "\"\"".
        new ServiceManager(app).onMessage("{\"title\":\"订单提醒\",\"message\":\"您的订单有新进展\",\"uri\":" + uri + "}");
        // get(0) throws if onMessage posted nothing, which fails the test at this point.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // The intent that tapping the notification would send, taken from its PendingIntent.
        return shadowOf(shown.contentIntent).getSavedIntent();
    }

    /** Taps the notification while MainActivity runs: it is paused, gets the intent and resumes. */
    private static void tapNotification(ActivityController<MainActivity> main, Intent notification) {
        // getNextStartedActivity removes each intent it returns, so the loop ends once the queue
        // is empty and awaitStarted later sees only what the alert starts.
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // drop the screens opened before (the sign-in's)
        }
        // pause, newIntent, resume is the order in which a running activity receives a new intent,
        // so MainActivity reads the push as it would on a device.
        main.pause().newIntent(notification).resume();
    }

    /** Taps the notification of a push while MainActivity runs, then a button of its alert; returns the screen that opens. */
    private static Intent answer(ActivityController<MainActivity> main, Intent notification, int button) {
        tapNotification(main, notification);
        AlertDialog alert = latestAlert();
        // Title and message are the ones push() puts in every payload.
        assertTrue(AppTestSupport.texts(alert.getWindow().getDecorView()).containsAll(
                Arrays.asList("订单提醒", "您的订单有新进展")));
        click(alert.getButton(button));
        // Blocks until MainActivity starts a screen after the click; the returned intent is what
        // the tests check.
        return AppTestSupport.awaitStarted(main.get());
    }

    @Test
    public void signInBindsThePushUserAndQuitUnbindsIt() throws Exception {
        String userId = signInNewUser();
        Intent started;
        // Sign-in may start other services first; if BackGroundService never appears, started
        // becomes null and getComponent throws.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!BackGroundService.class.getName().equals(started.getComponent().getClassName()));
        // Runs the service's start command. A ServiceManager made only afterwards then reports the
        // signed-in user, so the binding outlives any one ServiceManager instance.
        Robolectric.buildService(BackGroundService.class, started).create().startCommand(0, 1);
        ServiceManager pushes = new ServiceManager(app);
        assertEquals(userId, pushes.getUserId());
        Alerts alerts = new Alerts();
        // Registered before the push so the event posted during onMessage is caught.
        EventBus.getDefault().register(alerts);
        try {
            push("{\"msg_type\":\"system004\"}");
        } finally {
            // Unregistering in finally keeps this subscriber off the shared default bus for later
            // tests, even when the push fails.
            EventBus.getDefault().unregister(alerts);
        }
        assertEquals(userId, alerts.received.get(0).getUserId());
        // logout unbinds the push user and forgets the bank card flag
        CaiboSetting.putString(app, "isbindbandcard", "1");
        MainActivity main = mineTab();
        click(main.findViewById(R.id.quit_btn));
        // The quit confirmation; only its positive button signs out.
        click(latestAlert().getButton(DialogInterface.BUTTON_POSITIVE));
        assertNull(pushes.getUserId());
        assertTrue(StringUtil.isEmpty(CaiboSetting.getString(app, "isbindbandcard")));
    }

    @Test
    public void thePushSoundFollowsTheSetting() throws Exception {
        // Built before any push so its click on message_rl changes the sound setting that the next
        // notification reads.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        push("\"\"");
        // With the setting untouched, the notification carries no sound.
        assertNull(shadowOf(notifications).getAllNotifications().get(0).sound);
        click(settings.findViewById(R.id.message_rl));
        // The second push replaces the first notification, so get(0) again reads the newest one.
        push("\"\"");
        assertEquals("android.resource://" + app.getPackageName() + "/" + R.raw.chuxiang,
                String.valueOf(shadowOf(notifications).getAllNotifications().get(0).sound));
    }

    @Test
    public void aPushMessageRoutesToItsOrder() throws Exception {
        String userId = signInNewUser();
        // Creates a real order for this user (roleType 002) so the push can name an order the
        // backend knows.
        String orderId = post("saveSubscribe", "userId=" + userId + "&roleType=002&service=001")
                .getAsJsonObject("data").get("orderId").getAsString();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent notification = push("{\"msg_type\":\"patient003\",\"orderType\":1,\"orderId\":\"" + orderId + "\"}");
        // The notification reopens MainActivity; routing to the order happens only when its alert
        // is answered.
        assertEquals(MainActivity.class.getName(), notification.getComponent().getClassName());
        Intent detail = answer(main, notification, DialogInterface.BUTTON_POSITIVE);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("orderid"));
        // Building the detail from the intent shows that the extras it carries are enough to open
        // the screen.
        Robolectric.buildActivity(OrderDetailActivity.class, detail).setup();
    }

    @Test
    public void pushesRouteByMessageType() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent medicine = answer(main, push("{\"msg_type\":\"patient010\",\"orderId\":\"m1\"}"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(MedicineDeliverDetailActivity.class.getName(), medicine.getComponent().getClassName());
        assertEquals("m1", medicine.getStringExtra("orderid"));
        // Each payload, whether missing a msg_type or with an unrouted type, ends on the order
        // list with type 0. The uri is the assertion message, so a failure names its payload.
        for (String uri : new String[] {"{\"orderType\":0}", "{\"msg_type\":\"system004\"}", "{\"orderType\":9}"}) {
            Intent orders = answer(main, push(uri), DialogInterface.BUTTON_POSITIVE);
            assertEquals(uri, MyOrderListActivity.class.getName(), orders.getComponent().getClassName());
            assertEquals(uri, 0, orders.getIntExtra(MyOrderListActivity.KEY_TYPE, -1));
        }
        // a new answer (orderType 9) lights the dots
        assertEquals("0", CaiboSetting.getString(app, "key_isnewanswer", ""));
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.update_img).getVisibility());
        // an account message signs out at once; either button then leads to login
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        Intent login = answer(main, push("{\"msg_type\":\"system002\"}"), DialogInterface.BUTTON_POSITIVE);
        assertFalse(CaiboApp.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The negative button of a system003 alert also leads to login.
        login = answer(main, push("{\"msg_type\":\"system003\"}"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // no uri: a plain alert
        tapNotification(main, push("\"\""));
        // An empty uri leaves the alert with a single visible button.
        assertEquals(View.GONE, latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void orderPushesRouteByTheOrdersRole() throws Exception {
        String userId = signInNewUser();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Each row pairs a roleType sent to saveSubscribe with the detail screen an orderType 1
        // push for that order must open.
        String[][] roles = {{"003", MGRegistrationOrderActivity.class.getName()}, {"004", HyOrderNewActivity.class.getName()},
                {"006", OrderDetailActivity.class.getName()}};
        for (String[] role : roles) {
            String orderId = post("saveSubscribe", "userId=" + userId + "&roleType=" + role[0] + "&service=001")
                    .getAsJsonObject("data").get("orderId").getAsString();
            Intent opened = answer(main, push("{\"orderType\":1,\"orderId\":\"" + orderId + "\"}"), DialogInterface.BUTTON_POSITIVE);
            assertEquals(role[1], opened.getComponent().getClassName());
            assertEquals(orderId, opened.getStringExtra("orderid"));
        }
        // An order id the backend lacks: the alert still shows, and confirming it asks the server,
        // which answers with the 订单不存在 toast.
        tapNotification(main, push("{\"orderType\":1,\"orderId\":\"no-such-order\"}"));
        click(latestAlert().getButton(DialogInterface.BUTTON_POSITIVE));
        // The lookup answers asynchronously, so the toast is polled rather than read at once.
        AppTestSupport.waitUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void weChatShareAnswerComesBackToTheEntry() throws Exception {
        // The queued answer is used by the next request, so it must be set before shareToWeChat
        // sends one.
        WXAPIFactory.answerNextRequest(BaseResp.ErrCode.ERR_OK, null);
        Intent answer = shareToWeChat();
        // The receiver is registered before WXEntryActivity runs so its broadcast is captured.
        List<Intent> sent = handedOn(app);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        Intent shared = sent.get(0);
        assertEquals("com.sylevo.caibo.weixinshare.RECEIVER_ACTION", shared.getAction());
        assertTrue(shared.getBooleanExtra("key_weixinshare", false));
        // The entry screen closes itself after handing the result on.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void weChatAnswersByKindAndCode() throws Exception {
        // Each row holds an error code and the toast WXEntryActivity must show for a share that
        // ends with it.
        String[][] cases = {{String.valueOf(BaseResp.ErrCode.ERR_USER_CANCEL), "分享取消"},
                {String.valueOf(BaseResp.ErrCode.ERR_AUTH_DENIED), "分享被拒绝"}, {"-1", "分享返回"}};
        List<Intent> sent = handedOn(app);
        for (String[] c : cases) {
            WXAPIFactory.answerNextRequest(Integer.parseInt(c[0]), null);
            Robolectric.buildActivity(WXEntryActivity.class, shareToWeChat()).setup();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // Shares that did not succeed send no broadcast at all.
        assertTrue(sent.isEmpty());
        // a granted sign-in (of the login screen's request, with its state) hands its code on to it
        WXAPIFactory.answerNextRequest(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        SendAuth.Req login = new SendAuth.Req();
        // The state marks the request as the login screen's, which is what makes the entry forward
        // the code on the auth action.
        login.state = LoginActivity.wechatAuthState;
        WXAPIFactory.createWXAPI(app, "YOUR_WEIXIN_APP_ID").sendReq(login);
        // The intent the queued answer started, delivered to WXEntryActivity as WeChat would.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Intent auth = sent.get(0);
        assertEquals("com.sylevo.o2o.health_care.demander.weixinauth.RECEIVER_ACTION", auth.getAction());
        assertEquals("wx-code-1", auth.getStringExtra("wx_auth_code"));
    }

    /** Collects the WeChat results that WXEntryActivity hands on to the app's screens (local broadcasts). */
    static List<Intent> handedOn(Context context) {
        // Filled on the main thread as LocalBroadcastManager delivers; the list is returned live,
        // so callers read it after triggering a send.
        List<Intent> sent = new ArrayList<>();
        IntentFilter filter = new IntentFilter("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");
        // One filter for both actions, so a share result and an auth result land in the same list.
        filter.addAction("com.sylevo.o2o.health_care.demander.weixinauth.RECEIVER_ACTION");
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, filter);
        return sent;
    }

    /** Shares a picture through the app's WeixinUtil; returns the intent WeChat answers with. */
    private Intent shareToWeChat() throws Exception {
        File picture = new File(app.getCacheDir(), "share.png");
        // The file only has to exist at the path handed to shareImage.
        Files.write(picture.toPath(), "a screenshot".getBytes(StandardCharsets.UTF_8));
        new WeixinUtil(app, WXAPIFactory.createWXAPI(app, "YOUR_WEIXIN_APP_ID")).shareImage(0, picture.getPath());
        // The answer intent WeChat's side started for this share.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Receives the ShowAlertEvnet a push posts. */
    public static class Alerts {
        /**
         * Events in the order they were posted; the sign-in test reads the first.
         */
        final List<ShowAlertEvnet> received = new ArrayList<>();

        /**
         * EventBus of this package finds subscriber methods by the public onEvent name and the
         * event parameter type, so both must stay as they are.
         */
        public void onEvent(ShowAlertEvnet event) {
            received.add(event);
        }
    }
}
