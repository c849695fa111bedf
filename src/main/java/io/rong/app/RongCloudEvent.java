package io.rong.app;

import android.content.Context;

import com.sylevo.cp365.util.CaiboSetting;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * The app's RongIM listeners. setOtherListener is called after each successful connect.
 */
public class RongCloudEvent implements RongIMClient.OnReceiveMessageListener, RongIM.UserInfoProvider {
    private static RongCloudEvent instance;

    private final Context context;

    private RongCloudEvent(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new RongCloudEvent(context.getApplicationContext());
    }

    public static RongCloudEvent getInstance() {
        return instance;
    }

    public void setOtherListener() {
        RongIM.setOnReceiveMessageListener(this);
        RongIM.setUserInfoProvider(this, true);
    }

    /**
     * A chat message is a doctor's answer: "key_isnewanswer" = "0" shows the new-answer marks of
     * MainActivity and PersonalCenterFragment until "my inquiries" is opened.
     */
    @Override
    public boolean onReceived(Message message, int left) {
        CaiboSetting.putString(context, "key_isnewanswer", "0");
        return false;
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        return DemoContext.getInstance().getUserInfoById(userId);
    }
}
