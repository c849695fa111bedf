/*
 * Application singleton that sets up app-wide services when the process starts and holds state
 * that other code reads through getInstance(). onCreate runs in a fixed order: it publishes the
 * instance, injects dependencies, syncs server time and schedules the periodic check service, then
 * sets up image loading and the patch manager. After that it starts a Baidu location client, whose
 * listener writes coordinates and city into the public fields, and it starts the RongIM chat
 * client depending on which process is running. Login state is the "userid" value in CaiboSetting,
 * and isLogin, getAccount, both logout methods and registerServiceUser all check it.
 */
package com.sylevo.cp365;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.alipay.euler.andfix.patch.PatchManager;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.squareup.okhttp.OkHttpClient;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.di.component.AppComponent;
import com.sylevo.cp365.di.component.DaggerAppComponent;
import com.sylevo.cp365.di.module.AppModule;
import com.sylevo.cp365.events.CloseActivityEvent;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.service.CheckLatestIntentService;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.ui.activity.FreshHomeListEvent;
import com.sylevo.cp365.util.AccountManager;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;

import de.greenrobot.event.EventBus;

import io.rong.app.DemoContext;
import io.rong.app.RongCloudEvent;
import io.rong.app.message.RcRewardMessage;
import io.rong.app.message.RcRewardMessageItemProvider;
import io.rong.imkit.RongIM;
import io.rong.imlib.ipc.RongExceptionHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import javax.inject.Inject;

public class CaiboApp extends Application {

    public static final String logTag = LogUtils.makeLogTag(CaiboApp.class);

    /**
     * Set at the start of onCreate. Static helpers such as savePassword, getPassword and
     * getInstance read it, so they fail if called before the application object is created.
     */
    private static CaiboApp instance;
    /**
     * Caches that getChannel and getVersionName fill on first success; onCreate fills both early.
     */
    String channel;
    String versionName;
    /**
     * These location fields stay null until MyLocationListenner receives its first non-null
     * location result.
     */
    public String latitude;// 纬度
    public String longitude;// 经度
    public String city;
    public String cityCode;
    public String province;
    public String address;
    /**
     * Taken from the resources in onCreate; density is the scale factor copied out of it.
     */
    public DisplayMetrics displayMetrics;
    public float density;
    /**
     * Filled by appComponent.inject(this) in onCreate, so it is null until then.
     */
    @Inject
    AccountManager accountManager;
    /**
     * Created and initialised in onCreate once the version name is known; applyPatch uses it.
     */
    private PatchManager patchManager;

    /**
     * 多线程加锁
     */
    private byte[] lock = new byte[1];

    //百度地图定位
    // 定位相关
    private LocationClient locationClient;
    private MyLocationListenner locationListener = null;

    /**
     * Adds the file at getPatchPath to the patch manager. An IOException is printed and otherwise
     * ignored. Calling this before onCreate fails because patchManager is still null.
     */
    public final void applyPatch() {
        try {
            patchManager.addPatch(getPatchPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getPatchPath() {
        String patchName = "update.apatch";
        // The path is the external storage root joined with '/' and a fixed file name.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + patchName;
        return path;
    }

    public static int getScreenWidth(Context context) {
        // Reads the default display's pixel width at call time, so the result follows the current
        // orientation.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * logout operation
     */
    public final void logout2() {
        // Only a logged-in user has stored data to clear. The account record, user id, card flag,
        // age (reset to -1), password and session id are wiped, then notifications are cancelled,
        // a CloseActivityEvent is posted and RongIM logs out.
        if (isLogin()) {
            // Must run before "userid" is cleared on the next line, because getAccount looks the
            // account up by that stored id.
            accountManager.removeAccount(getAccount().userId);
            CaiboSetting.putString(this, "userid", null);
            CaiboSetting.putString(this, "isbindbandcard", null);
            CaiboSetting.putInt(this, "userAge", -1);
            savePassword(null);
            AppClient.getInstance().saveSessionId(null);
            clearUserSettings();
            //清除所有通知
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancelAll();

            //通知更新视图和数据
            EventBus.getDefault().post(new CloseActivityEvent());
            RongIM.getInstance().logout();//退出融云
        }
        // Runs even when no one is logged in, so the service user is unregistered in every case.
        new ServiceManager(this).unregisterUser();
    }

    /**
     * Same steps as logout2, except that it posts FreshHomeListEvent instead of
     * CloseActivityEvent.
     */
    public final void logoutAndRefreshHome() {
        if (isLogin()) {
            accountManager.removeAccount(getAccount().userId);
            CaiboSetting.putString(this, "userid", null);
            CaiboSetting.putString(this, "isbindbandcard", null);
            CaiboSetting.putInt(this, "userAge", -1);
            savePassword(null);
            AppClient.getInstance().saveSessionId(null);
            clearUserSettings();
            //清除所有通知
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancelAll();

            //通知更新视图和数据
            EventBus.getDefault().post(new FreshHomeListEvent());
            RongIM.getInstance().logout();//退出融云
        }
        new ServiceManager(this).unregisterUser();
    }

    public static void savePassword(String password) {
        // Stored in CaiboSetting under "userpasswd"; both logout methods pass null here. Uses the
        // static instance, so onCreate must have run.
        CaiboSetting.putString(instance, "userpasswd", password);
    }

    public static String getPassword() {
        return CaiboSetting.getString(instance, "userpasswd");
    }

    /**
     * generate a amr cache to put voice data
     */
    public static String newAmrCachePath() {
        // The file name is the current time in milliseconds plus ".amr", placed inside the app
        // cache directory.
        return getInstance().getBaseContext().getCacheDir() + File.separator + System.currentTimeMillis() + ".amr";
    }

    /**
     * get app context
     */
    public static Context getAppContext() {
        // Returns the base context, not the application object itself; like getInstance, it throws
        // before onCreate.
        return getInstance().getBaseContext();
    }

    private static String getCurrentProcessName(Context context) {
        // Finds this process's name by matching its pid against the running processes. It returns
        // null when no entry matches, and the equals checks in onCreate then treat that as
        // matching neither process name.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }

    /**
     * returns the app instance, throws if the app is not created or terminated
     */
    public static CaiboApp getInstance() {
        if (instance == null) {
            throw new NullPointerException("app not create or be terminated!");
        }
        return instance;
    }

    public static String getClientType() {
        return "1";
    }

    /** Draws the screen's share area (share_top_ll, with its QR block shown) into a bitmap. */
    public static android.graphics.Bitmap DrawQRBack(android.app.Activity activity) {
        android.view.View shareView = activity.findViewById(R.id.share_top_ll);
        // Throws a NullPointerException if the activity's layout has no share_top_ll view.
        return com.sylevo.cp365.util.ScreenShot.draw(shareView, shareView.getHeight());
    }

    /**
     * Saves the share picture and hands the screen's ShareInfo to cb (onNext, then onCompleted).
     * pageName, orderId, roleType and unpaid are not used.
     */
    public static void MGListShowPopu(android.app.Activity activity, String pageName, String orderId, String roleType,
                                      android.graphics.Bitmap bitmap, boolean unpaid, rx.Observer<com.sylevo.cp365.caibodata.ShareInfo> cb) {
        // Calls cb synchronously on the caller's thread and never calls onError, so an exception
        // from ScreenShot.save reaches the caller directly.
        com.sylevo.cp365.caibodata.ShareInfo info = new com.sylevo.cp365.caibodata.ShareInfo();
        info.activity = activity;
        info.imagePath = com.sylevo.cp365.util.ScreenShot.save(activity, bitmap);
        cb.onNext(info);
        cb.onCompleted();
    }

    public final AppComponent getAppComponent() {
        // Null until onCreate builds the component.
        return appComponent;
    }

    private AppComponent appComponent;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after super so that classes in secondary dex files can load before
        // onCreate runs.
        MultiDex.install(this);
    }

    /**
     * Receives Baidu location results. On the first non-null result it records the fix in
     * CaiboApp's public fields and stops the client, so each start() yields one stored reading
     * despite the 1000 ms scan span.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                // Double.MIN_VALUE marks a missing coordinate, and then the previous value is
                // kept. Coordinates are stored as decimal strings, e.g. 39.9 becomes "39.9".
                if (location.getLatitude() != Double.MIN_VALUE) {
                    latitude = location.getLatitude() + "";
                }
                if (location.getLongitude() != Double.MIN_VALUE) {
                    longitude = location.getLongitude() + "";
                }
                city = location.getCity();
                cityCode = location.getCityCode();
                // An empty city or city code falls back to a fixed city and code, so after any
                // non-null result both fields are non-empty.
                if (!TextUtils.isEmpty(location.getCity())) {
                    city = location.getCity();
                } else {
                    city = "北京";
                }
                if (!TextUtils.isEmpty(location.getCityCode())) {
                    cityCode = location.getCityCode();
                } else {
                    cityCode = "131";
                }
                province = location.getProvince();
                address = location.getAddrStr();
                // Stopping here ends the repeating requests; a new reading needs
                // locationClient.start() again.
                locationClient.stop();
            }
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published first because getInstance, savePassword and the LocationClient constructor
        // call below all rely on it.
        instance = this;

        // Must be built and injected before anything touches accountManager.
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        appComponent.inject(this);

        LogUtils.log(logTag, "CaiboApp injected");

        AppClient.getInstance().syncServerTime();
        startCheckLatestTask();

        //设置Glide的HttpClient为okhttp
        Glide.get(this).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(new OkHttpClient()));

        // get base values
        channel = getChannel();
        // The version name is read before the patch manager is initialised with it.
        versionName = getVersionName();
        patchManager = new PatchManager(this);
        patchManager.init(versionName);

        //屏幕密度
        displayMetrics = getResources().getDisplayMetrics();
        this.density = displayMetrics.density;

        // baidu map initialization
        SDKInitializer.initialize(this);
        // 注册 SDK 广播监听者
        IntentFilter iFilter = new IntentFilter();
        // SDKReceiver is registered for these three action strings and toasts whichever one
        // arrives.
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        iFilter.addAction("error_code");
        sdkReceiver = new SDKReceiver();
        registerReceiver(sdkReceiver, iFilter);


        LogUtils.log(logTag, "initMap");
        locationListener = new MyLocationListenner();
        locationClient = new LocationClient(CaiboApp.getInstance());
        //注册监听函数
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);
        option.setCoorType("bd09ll");
        // Asks for a result every 1000 ms, but the listener stops the client after the first
        // non-null location.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();


        // RongIM starts in the main process and in the "io.rong.push" process. The event handler,
        // context, crash handler and reward message setup run only in the main process.
        if (getApplicationInfo().packageName.equals(CaiboApp.getCurrentProcessName(getApplicationContext())) || "io.rong.push".equals(CaiboApp.getCurrentProcessName(getApplicationContext()))) {
            RongIM.init(this);
            if (getApplicationInfo().packageName.equals(CaiboApp.getCurrentProcessName(getApplicationContext()))) {
                RongCloudEvent.init(this);
                DemoContext.init(this);
                // Replaces the default uncaught-exception handler for the whole main process.
                Thread.setDefaultUncaughtExceptionHandler(new RongExceptionHandler(this));
                try {
                    // If registering the reward message type or its view provider fails, the error
                    // is printed and startup continues.
                    RongIM.registerMessageType(RcRewardMessage.class);
                    RongIM.registerMessageTemplate(new RcRewardMessageItemProvider());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }

    private SDKReceiver sdkReceiver;

    /**
     * get real sessionid
     */
    public final String getSessionId() {
        synchronized (this.lock) {
            // Reads "sessionId" from the default shared preferences while holding lock, and
            // returns "" when no session is stored.
            String sessionId = PreferenceManager.getDefaultSharedPreferences(CaiboApp.getInstance().getApplicationContext())
                    .getString("sessionId", "");
            return sessionId;
        }
    }

    public final String getDeviceUniqueId() {
        // Tries identifiers in the order IMSI, IMEI, Wi-Fi MAC, each with a prefix naming its
        // source, and the first non-empty one wins. For example, an empty subscriber id with a
        // device id present gives "IMEI_<id>".
        if (!TextUtils.isEmpty(getImsi()))
            return "IMSI_" + getImsi();
        if (!TextUtils.isEmpty(getImei()))
            return "IMEI_" + getImei();
        if (!TextUtils.isEmpty(getMacAddress2()))
            return "MACADDRESS_" + getMacAddress2();
        // The fallback random UUID is created once and saved under "uuid", so later calls return
        // the same "UUID_..." value.
        if (StringUtil.isEmpty(CaiboSetting.getString(this, "uuid")))
            CaiboSetting.putString(this, "uuid", UUID.randomUUID().toString());
        return "UUID_" + CaiboSetting.getString(this, "uuid");
    }

    private String getImsi() {
        // Any exception, such as a SecurityException when the permission is missing, gives "", so
        // getDeviceUniqueId moves on to the next source.
        try {
            TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            if (!TextUtils.isEmpty(tm.getSubscriberId()))
                return tm.getSubscriberId();
        } catch (Exception e) {
        }
        return "";
    }

    private String getImei() {
        // Errors give "" in the same way as getImsi.
        try {
            TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            if (!TextUtils.isEmpty(tm.getDeviceId()))
                return tm.getDeviceId();
        } catch (Exception e) {
        }
        return "";
    }


    public final String getMacAddress2() {
        // Errors, or an empty address, give "" so the UUID fallback is used.
        try {
            WifiManager wifi = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
            if (!TextUtils.isEmpty(wifi.getConnectionInfo().getMacAddress()))
                return wifi.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * get channel number
     */
    public final String getChannel() {
        // Cached after the first success. A missing manifest value and the unreplaced placeholder
        // "UMENG_CHANNEL_VALUE" both fall back to the fixed default channel. If the package lookup
        // fails, channel stays null and the lookup is retried on the next call.
        if (TextUtils.isEmpty(channel)) {
            try {
                PackageManager packageManager = this.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.getPackageName(),
                        PackageManager.GET_META_DATA);
                channel = applicationInfo.metaData.getString("UMENG_CHANNEL");
                if (channel == null) {
                    // 采用官方渠道值填充
                    channel = "27001100000";
                }
                if (channel.equals("UMENG_CHANNEL_VALUE")) {// 自编
                    channel = "27001100000";
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return channel;
    }

    /**
     * get application version name
     */
    public final String getVersionName() {
        // Cached like getChannel. If the lookup fails, versionName stays null and the
        // concatenation returns the text "null".
        if (TextUtils.isEmpty(versionName)) {
            try {
                PackageManager packageManager = this.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return versionName + "";
    }


    public final boolean isLogin() {
        // A user counts as logged in when "userid" in CaiboSetting is non-empty; both logout
        // methods clear it.
        String id = CaiboSetting.getString(this, "userid");
        return id != null && id.length() > 0;
    }

    public final Account getAccount() {
        String userId = CaiboSetting.getString(this, "userid");
        // Returns null when no user id is stored; otherwise it returns whatever accountManager
        // finds for that id.
        if (userId == null || userId.length() == 0)
            return null;
        return accountManager.findAccount(userId);
    }

    /**
     * schedules CheckLatestIntentService to run every ten minutes
     */

    public final void startCheckLatestTask() {
        LogUtils.log(logTag, "into startCheckNew");
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on each call, so
        // cancel removes any earlier alarm and repeated calls do not stack schedules.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, new Intent(this, CheckLatestIntentService.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        // ELAPSED_REALTIME does not wake the device. The first run is due immediately, then every
        // 600000 ms.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), 600000,
                pendingIntent);
    }

    private void clearUserSettings() {
        // Resets these two per-user keys to 0 and an empty string during logout.
        CaiboSetting.putInt(this, "sx", 0);

        CaiboSetting.putString(this, "order", "");
    }

    public final void registerServiceUser() {
        // Does nothing when logged out; otherwise it registers the stored user's id and nickname
        // through ServiceManager.
        if (isLogin()) {
            ServiceManager serviceManager = new ServiceManager(this);
            serviceManager.registerUser(getAccount().userId, getAccount().nickName);
        }

    }


    /**
     * Shows each received SDK broadcast action as a long toast; it is registered in onCreate for
     * the three actions added there.
     */
    public class SDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            Log.d(SDKReceiver.class.getSimpleName(), "action: " + s);
            Toast.makeText(getAppContext(), s, Toast.LENGTH_LONG).show();
        }
    }


}
