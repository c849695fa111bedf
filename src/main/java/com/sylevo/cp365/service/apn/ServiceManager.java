package com.sylevo.cp365.service.apn;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.util.CaiboSetting;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push client side: keeps the user the pushes are for (in its own preferences, so every new
 * ServiceManager sees the same user) and turns an incoming push message into a notification that
 * opens MainActivity, plus a ShowAlertEvnet for the bound user. The push connection itself is a
 * server the app can't have here; nothing external calls onMessage yet.
 */
public class ServiceManager {
    private static final String PREFS_NAME = "push_service";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_NICK_NAME = "nickName";

    private final Context context;
    private final SharedPreferences prefs;

    public ServiceManager(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Auto-login (CaiboApp.registerServiceUser): the same as bindUser.
     */
    public void registerUser(String userId, String nickName) {
        bindUser(userId, nickName);
    }

    public void bindUser(String userId, String nickName) {
        prefs.edit().putString(KEY_USER_ID, userId).putString(KEY_NICK_NAME, nickName).commit();
    }

    /**
     * Logout: pushes are no longer for anyone.
     */
    public void unregisterUser() {
        clear();
    }

    public void clear() {
        prefs.edit().clear().commit();
    }

    /**
     * null when no user is bound.
     */
    public String getUserId() {
        return prefs.getString(KEY_USER_ID, null);
    }

    /**
     * One push message {"title":..,"message":..,"uri":..}; "uri" carries msg_type, orderType,
     * msg_id and orderId (as a JSON object or as its string). The notification opens MainActivity
     * with the extras its handleNotificationIntent reads, and plays the app's sound (chuxiang) only
     * while SettingActivity's "messagenotify" is on.
     */
    public void onMessage(String json) throws JSONException {
        JSONObject push = new JSONObject(json);
        String title = push.optString("title");
        String message = push.optString("message");
        String uri = push.optString("uri");

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("title", title);
        intent.putExtra("uri", uri);
        intent.putExtra("formNotification", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int id = (int) System.currentTimeMillis();
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        if (CaiboSetting.getBoolean(context, "messagenotify", false)) {
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.chuxiang));
        }
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, builder.build());

        String userId = getUserId();
        if (userId != null) {
            EventBus.getDefault().post(new ShowAlertEvnet(userId));
        }
    }
}
