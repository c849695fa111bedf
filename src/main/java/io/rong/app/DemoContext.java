package io.rong.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.util.CaiboSetting;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.model.UserInfo;

/**
 * The IM side's own state: its preferences (DEMO_TOKEN, DEMO_USERID, DEMO_USER_NAME,
 * DEMO_USER_PORTRAIT) and the chat users it knows, which RongCloudEvent hands to RongIM.
 */
public class DemoContext {
    private static DemoContext self;

    private final Context context;
    private final SharedPreferences sharedPreferences;
    private final Map<String, UserInfo> userInfos = new HashMap<String, UserInfo>();

    private DemoContext(Context context) {
        this.context = context;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void init(Context context) {
        self = new DemoContext(context.getApplicationContext());
    }

    /**
     * null before init (CaiboApp.onCreate).
     */
    public static DemoContext getInstance() {
        return self;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public void deleteUserInfos() {
        userInfos.clear();
    }

    /**
     * The users a chat can show: the current user as the IM preferences hold it, and the doctor
     * or nurse last saved with CaiboSetting.saveNurse (the chat partner).
     */
    public void loadAllUserInfos() {
        String userId = sharedPreferences.getString("DEMO_USERID", null);
        if (userId != null) {
            String portrait = sharedPreferences.getString("DEMO_USER_PORTRAIT", null);
            userInfos.put(userId, new UserInfo(userId, sharedPreferences.getString("DEMO_USER_NAME", null),
                    portrait == null ? null : Uri.parse(portrait)));
        }
        Nurse nurse = CaiboSetting.getNurse(context);
        if (nurse != null && nurse.getUserId() != null) {
            String portrait = nurse.getHeadPicUrl() != null ? nurse.getHeadPicUrl() : nurse.getUserHeadPicUrl();
            userInfos.put(nurse.getUserId(), new UserInfo(nurse.getUserId(), nurse.getUserRealName(),
                    portrait == null ? null : Uri.parse(portrait)));
        }
    }

    /**
     * null for a user not loaded. A user not yet known loads the infos again, as the chat
     * partner is saved (CaiboSetting.saveNurse) after the load done at connect.
     */
    public UserInfo getUserInfoById(String userId) {
        if (!userInfos.containsKey(userId)) {
            loadAllUserInfos();
        }
        return userInfos.get(userId);
    }
}
