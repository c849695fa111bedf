package com.sylevo.cp365.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in: started after login (LoginActivity, StartActivity$4, CompleteUserInfoActivity) to
 * host the push connection, which is a server the app can't have here. The push side is
 * ServiceManager.onMessage; this service only runs.
 */
public class BackGroundService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
