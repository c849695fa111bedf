/*
 * Handler that runs the startup sequence when StartActivity sends it its first message. It may
 * register the device code, and it registers it again when the stored version name differs from
 * the running one. It then either waits three seconds before leaving the splash screen, when no
 * password is stored, or logs in with an encrypted token. The callbacks StartActivity$2 to $8
 * handle the results and move on to the next screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.DefaultEncryption;
import com.sylevo.cp365.util.LogUtils;

class StartActivity$1 extends Handler {
    StartActivity$1(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // delayHandler is created here, not in onCreate, and onDestroy uses it to cancel the
        // delayed runnable.
        activity.delayHandler = new Handler();
        // The device code is sent while the "isFirstUse" flag reads false; the flag defaults to
        // false when unset.
        if (!CaiboSetting.getBoolean(activity, "isFirstUse", false)) {
            LogUtils.log("TAG", "--doInsertMacCode-oncreate---");
            LogUtils.log("TAG", "--doInsertMacCode----");
            activity.bindObservable(activity.mAppClient.insertMacCode(), new StartActivity$7(activity), new StartActivity$8(
                            activity, activity)
            );
        }
        // The default is the running version name, so with nothing stored the two names match and
        // the second registration is skipped.
        activity.savedVersion = CaiboSetting.getString(activity, "isVersionUpdate", CaiboApp.getInstance().getVersionName());
        if (!activity.savedVersion.equals(CaiboApp.getInstance().getVersionName())) {
            activity.bindObservable(activity.mAppClient.insertMacCode(), new StartActivity$2(activity), new StartActivity$3(activity,
                            activity));
        }
        // No stored password means no login attempt; StartActivity$6 chooses the next screen after
        // 3000 ms.
        if (CaiboApp.getInstance().getPassword() == null) {
            activity.delayHandler.postDelayed(new StartActivity$6(activity), 3000);
        } else {
            try {
                // The password bytes are encrypted before being sent with the city code, and
                // StartActivity$4 receives the login result.
                activity.bindObservable(activity.mAppClient.loginByToken(DefaultEncryption.encrypt(CaiboApp
                        .getInstance().getPassword().getBytes(), "<ENCRYPTION_KEY>"), activity.cityCode), new StartActivity$4(
                        activity), new StartActivity$5(activity, activity));
            } catch (Exception e) {
                e.printStackTrace();
                Intent it = new Intent(activity, MainActivity.class);
                activity.startActivity(it);
                activity.finish();
            }
        }
    }

    final StartActivity activity;
}
