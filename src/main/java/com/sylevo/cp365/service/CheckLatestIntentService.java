package com.sylevo.cp365.service;

import android.app.IntentService;
import android.content.Intent;

import com.sylevo.cp365.caibodata.UpdateData;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;

/**
 * Run every ten minutes by CaiboApp.startCheckLatestTask. It asks for the latest version as
 * MainActivity.checkUpdate does and keeps the answer under "hasupdate" (true = no update
 * pending), which MainActivity and PersonalCenterFragment show.
 */
public class CheckLatestIntentService extends IntentService {
    private static final String TAG = LogUtils.makeLogTag(CheckLatestIntentService.class);

    public CheckLatestIntentService() {
        super("CheckLatestIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            Object o = AppClient.getInstance().checkUpdateByVersion("1.30").toBlocking().first();
            UpdateData data = (UpdateData) o;
            if (data != null && "0000".equals(data.getCode())) {
                CaiboSetting.putBoolean(this, "hasupdate", "0".equals(data.getIsUpdate()));
            }
        } catch (Exception e) {
            // An unreachable server leaves the last answer in place.
            LogUtils.log(TAG, "checkUpdateByVersion: " + e.getMessage());
        }
    }
}
