package com.sylevo.cp365;

import android.app.DownloadManager;
import android.os.Build;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

/**
 * DownloadManager.Request under the test host: Robolectric's shadow applies Android 10's rule that
 * a public folder be one of the standard ones. A device keeps legacy external storage for an app
 * targeting an earlier SDK (this one targets 22), and there the folder is simply made
 * (robolectric.properties registers this shadow).
 */
@Implements(DownloadManager.Request.class)
public class ShadowDownloadRequest extends ShadowDownloadManager.ShadowRequest {
    @RealObject
    DownloadManager.Request request;

    @Implementation
    @Override
    protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) throws Exception {
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            return super.setDestinationInExternalPublicDir(dirType, subPath);
        }
        File dir = Environment.getExternalStoragePublicDirectory(dirType);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("Unable to create directory: " + dir.getAbsolutePath());
        }
        setDestinationFromBase(dir, subPath);
        return request;
    }
}
