/*
 * Handles the version-check reply in three steps. A non-0000 code shows the server's message, and
 * an up-to-date answer shows a toast. Otherwise a dialog lists the new version and its numbered
 * change lines, and the download starts only from its positive button.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.UpdateData;

import java.io.File;

import rx.functions.Action1;

/**
 * Result of the manual version check, read as MainActivity.checkUpdate reads the same reply:
 * isUpdate "0" is up to date, "2" a forced update (Back is blocked and the dialog cannot be
 * cancelled), any other value an update on offer. 立即更新 hands the apk to DownloadManager as
 * MainActivity does and returns RESULT_OK, so PersonalCenterFragment (request 257) closes the app.
 */
class AboutUsActivity$1 implements Action1<UpdateData> {
    /**
     * Used for showToast, version, backBlocked and the download service.
     */
    final AboutUsActivity activity;

    AboutUsActivity$1(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(final UpdateData data) {
        if (!"0000".equals(data.getCode())) {
            activity.showToast(data.getMessage());
            return;
        }
        if ("0".equals(data.getIsUpdate())) {
            activity.showToast("当前已是最新版本");
            return;
        }
        boolean force = "2".equals(data.getIsUpdate());
        // Set before the dialog shows, so Back is blocked only for a forced update and is free
        // again after a later check that is not forced.
        activity.backBlocked = force;
        // An empty version leaves out the ":version" part. The info lines follow, each numbered
        // from 1 and ending in a line break.
        StringBuilder message = new StringBuilder("当前版本:" + activity.version + ",发现新版本");
        if (!TextUtils.isEmpty(data.getVersion())) {
            message.append(":").append(data.getVersion());
        }
        message.append("\n");
        if (data.getInfo() != null) {
            int index = 0;
            for (UpdateData.UpdateInfo info : data.getInfo()) {
                message.append(++index).append(".").append(info.getLine()).append("\n");
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("软件更新")
                .setMessage(message.toString())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Takes the text after the last slash, so "files/new.apk" gives "new.apk".
                        // With no slash, lastIndexOf is -1 and the whole address is kept.
                        String fileName = data.getAdd().substring(data.getAdd().lastIndexOf("/") + 1);
                        File file = new File(Environment.getExternalStoragePublicDirectory("sylevo"), fileName);
                        // Removes a file left under the same name by an earlier download before
                        // the new one is queued.
                        if (file.exists()) {
                            file.delete();
                        }
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(data.getAdd()));
                        request.setDestinationInExternalPublicDir("sylevo", fileName);
                        // Marks the downloaded file as an Android package.
                        request.setMimeType("application/vnd.android.package-archive");
                        // The notification stays visible during the download and after it
                        // completes.
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                        // The result is set before finish so the caller receives RESULT_OK.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }).setCancelable(!force);
        // Only an optional update gets a cancel button, so a forced one leaves 立即更新 as the single
        // way out.
        if (!force) {
            builder.setNegativeButton(R.string.common_cancle, null);
        }
        builder.show();
    }
}
