package com.sylevo.cp365.util;

import android.content.Context;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.network.AppClient;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

import rx.schedulers.Schedulers;

/**
 * Hot patch (AndFix): asks the server for this version's patch, writes it to
 * CaiboApp.getPatchPath() and has CaiboApp.applyPatch add it. When the server has none (an error
 * reply) nothing is written or applied.
 */
public class MGPatchDownloadUtil {
    private static final String TAG = LogUtils.makeLogTag(MGPatchDownloadUtil.class);
    private final CaiboApp app;

    public MGPatchDownloadUtil(Context context) {
        app = (CaiboApp) context.getApplicationContext();
    }

    public void downloadPatch() {
        AppClient.getInstance().downloadPatch(app.getVersionName()).subscribeOn(Schedulers.io()).subscribe(response -> {
            try {
                FileUtils.copyInputStreamToFile(response.getBody().in(), new File(CaiboApp.getPatchPath()));
                app.applyPatch();
            } catch (IOException e) {
                LogUtils.log(TAG, "downloadPatch: " + e.getMessage());
            }
        }, error -> LogUtils.log(TAG, "downloadPatch: " + error.getMessage()));
    }
}
