/*
 * Drives the app's version and hot-patch checks through Robolectric against a backend started once
 * for the class. It covers the check MainActivity runs at launch, the check behind the about-us
 * button, the patch download at launch and the alarm-driven CheckLatestIntentService. Tests that
 * need a newer release call publishVersion with a latest and a minimum version, keep the returned
 * previous pair and restore it in finally, so the other tests see the app's own 1.30 as the
 * latest. The "hasupdate" preference is state shared across tests: the assertions show it true
 * when the app is current and false when an update is pending.
 */
package com.sylevo.cp365.ui.activity;

import static com.sylevo.cp365.ui.activity.PersonalCenterSupport.click;
import static com.sylevo.cp365.ui.activity.PersonalCenterSupport.latestAlert;
import static com.sylevo.cp365.ui.activity.PersonalCenterSupport.mineTab;
import static com.sylevo.cp365.ui.activity.PersonalCenterSupport.publishVersion;
import static com.sylevo.cp365.ui.activity.PersonalCenterSupport.tap;
import static com.sylevo.cp365.ui.activity.PersonalCenterSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import com.alipay.euler.andfix.patch.PatchManager;
import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.service.CheckLatestIntentService;
import com.sylevo.cp365.util.CaiboSetting;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Update and hot patch: the check at start, the check in 关于我们, the
 * patch download and the ten-minute check. The stand-in's release is the app's (1.30) unless a
 * test publishes another, which it takes back at its end.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest {
    /**
     * Release notes the backend sends with a newer version; the dialog appends them right after
     * the version line, so the leading and trailing newlines are part of the expected message.
     */
    private static final String NOTES = "\n1.修复已知问题\n2.优化预约流程\n";

    @BeforeClass
    public static void backend() {
        // Every test here makes network calls to this backend, so it must be up before the first
        // test runs.
        AppTestSupport.startBackend();
    }

    /**
     * Checks the title and the positive button label, so a test fails here if some other alert
     * turned up instead of the update dialog.
     */
    private static AlertDialog awaitUpdateDialog() {
        AppTestSupport.waitUntil(() -> latestAlert() != null && latestAlert().isShowing());
        AlertDialog dialog = latestAlert();
        assertTrue(AppTestSupport.texts(dialog.getWindow().getDecorView()).contains("软件更新"));
        assertEquals("立即更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        return dialog;
    }

    private static String message(Dialog dialog) {
        // Index 1 in view order is taken as the message, so this depends on exactly one text
        // preceding it in the dialog layout.
        return AppTestSupport.texts(dialog.getWindow().getDecorView()).get(1);
    }

    @Test
    public void startShowsANewerVersionOnTheMineTab() throws Exception {
        // A latest of 1.40 is above the app's 1.30 and a minimum of 1.00 is below it, so the
        // update is offered but not forced.
        String[] before = publishVersion("1.40", "1.00");
        try {
            // Set to true beforehand so the wait below passes only once the launch check has
            // written false.
            CaiboSetting.putBoolean(CaiboApp.getInstance(), "hasupdate", true);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppTestSupport.waitUntil(() -> !CaiboSetting.getBoolean(main, "hasupdate"));
            assertEquals(View.VISIBLE, main.findViewById(R.id.update_img).getVisibility());
            click(main.findViewById(R.id.maintab_rbtn_mine));
            assertEquals("有新的版本", text(main, R.id.aboutus_righttv));
        } finally {
            publishVersion(before[0], before[1]);
        }
    }

    @Test
    public void startReadsUpToDateAndForcedUpdate() throws Exception {
        // isUpdate "0": the app's version is the latest
        MainActivity current = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the default release the launch check writes true; waiting for it ensures the check
        // has run before the badge is inspected.
        AppTestSupport.waitUntil(() -> CaiboSetting.getBoolean(current, "hasupdate"));
        assertEquals(View.GONE, current.findViewById(R.id.update_img).getVisibility());
        // isUpdate "2": below the minimum, the update is forced
        String[] before = publishVersion("1.40", "1.40");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AlertDialog update = awaitUpdateDialog();
            assertEquals("当前版本:1.30,发现新版本:1.40" + NOTES, message(update));
            assertFalse(shadowOf(update).isCancelable());
            // The toast count is taken before the back press, so any toast the key event raised
            // would show up as a difference.
            int toasts = ShadowToast.shownToastCount();
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals(toasts, ShadowToast.shownToastCount());
            assertFalse(main.isFinishing());
            // The click is wrapped in StartTest.assertExits, which expects the app to exit; the
            // activity must then be finishing with exactly one apk download enqueued.
            StartTest.assertExits(() -> click(update.getButton(DialogInterface.BUTTON_POSITIVE)));
            assertTrue(main.isFinishing());
            assertApkEnqueued();
        } finally {
            publishVersion(before[0], before[1]);
        }
    }

    @Test
    public void aboutUsChecksTheVersion() throws Exception {
        MainActivity main = mineTab();
        Intent about = tap(main, R.id.aboutus_rl);
        // Only the low 16 bits are compared because the support library can put a fragment index
        // in the upper bits of the request code.
        assertEquals(257, shadowOf(main).getNextStartedActivityForResult().requestCode & 0xffff);
        AboutUsActivity us = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("1.30", text(us, R.id.version_tv));
        assertEquals("80001100121", text(us, R.id.sid_tv));
        click(us.findViewById(R.id.btn_new_verison));
        // With the default release the button answers with a toast rather than a dialog.
        AppTestSupport.waitUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        String[] before = publishVersion("1.40", "1.00");
        try {
            click(us.findViewById(R.id.btn_new_verison));
            AlertDialog offer = awaitUpdateDialog();
            assertEquals("当前版本:1.30,发现新版本:1.40" + NOTES, message(offer));
            // An optional update can be cancelled, and its negative button closes the dialog
            // without leaving the about-us screen.
            assertTrue(shadowOf(offer).isCancelable());
            click(offer.getButton(DialogInterface.BUTTON_NEGATIVE));
            assertFalse(offer.isShowing());
            assertFalse(us.isFinishing());
        } finally {
            publishVersion(before[0], before[1]);
        }
    }

    @Test
    public void aboutUsForcedUpdateHoldsTheScreenUntilUpdateNow() throws Exception {
        AboutUsActivity us = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        String[] before = publishVersion("1.40", "1.40");
        try {
            click(us.findViewById(R.id.btn_new_verison));
            AlertDialog update = awaitUpdateDialog();
            assertFalse(shadowOf(update).isCancelable());
            // In the forced case the negative button is hidden, and a full back press (down then
            // up) does not finish the screen.
            assertEquals(View.GONE, update.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
            us.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            us.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertFalse(us.isFinishing());
            click(update.getButton(DialogInterface.BUTTON_POSITIVE));
            assertTrue(us.isFinishing());
            assertApkEnqueued();
        } finally {
            publishVersion(before[0], before[1]);
        }
    }

    @Test
    public void startDownloadsAndAppliesThePatchForItsVersion() throws Exception {
        // The patch manager is a private field of CaiboApp, so it is read by reflection; its patch
        // list is read once here and polled in the waits below.
        File patch = new File(CaiboApp.getPatchPath());
        Field field = CaiboApp.class.getDeclaredField("patchManager");
        field.setAccessible(true);
        List<String> applied = ((PatchManager) field.get(CaiboApp.getInstance())).getPatches();
        // none published for this version: the download ends with nothing written or applied
        Robolectric.buildActivity(MainActivity.class).setup();
        // With no patch published there is no file and no applied entry to wait for, so the first
        // log line under the download utility's tag marks the end of the attempt.
        AppTestSupport.waitUntil(() -> !ShadowLog.getLogsForTag("MGPatchDownloadUtil").isEmpty());
        assertFalse(patch.exists());
        assertTrue(applied.isEmpty());
        String version = CaiboApp.getInstance().getVersionName();
        byte[] bytes = "an AndFix patch".getBytes(StandardCharsets.UTF_8);
        // The patch is published for the app's own version name, so the next launch finds it.
        publishPatch(version, bytes);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // Once the patch path appears in the applied list, the file on disk must hold exactly
            // the published bytes.
            AppTestSupport.waitUntil(() -> applied.contains(patch.getPath()));
            assertArrayEquals(bytes, Files.readAllBytes(patch.toPath()));
        } finally {
            publishPatch(version, null);
        }
    }

    @Test
    public void theTenMinuteCheckKeepsWhetherAnUpdateIsPending() throws Exception {
        AlarmManager alarms = (AlarmManager) CaiboApp.getInstance().getSystemService(Context.ALARM_SERVICE);
        // The app has scheduled the service on AlarmManager; the saved intent is taken from that
        // alarm's PendingIntent so the service can be run at once.
        Intent check = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(CheckLatestIntentService.class.getName(), check.getComponent().getClassName());
        Robolectric.buildIntentService(CheckLatestIntentService.class, check).create().handleIntent();
        assertTrue(CaiboSetting.getBoolean(CaiboApp.getInstance(), "hasupdate"));
        String[] before = publishVersion("1.40", "1.00");
        try {
            // Runs the same intent again after the newer release is published, so the only change
            // is the server's answer.
            Robolectric.buildIntentService(CheckLatestIntentService.class, check).create().handleIntent();
            assertFalse(CaiboSetting.getBoolean(CaiboApp.getInstance(), "hasupdate"));
        } finally {
            publishVersion(before[0], before[1]);
        }
    }

    /** 立即更新 handed the stand-in's apk to DownloadManager, to be saved as sylevo/<its file name>. */
    private static void assertApkEnqueued() {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) CaiboApp.getInstance().getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request is expected, which also checks that no earlier test left a download
        // behind in this process.
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals("http://files.example/apk/cp365-1.30.apk", request.getUri().toString());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory("sylevo"), "cp365-1.30.apk").getPath(), request.getDestination().getPath());
    }

    /** Publishes (bytes) or withdraws (null) a hot patch for an app version at the stand-in. */
    private static void publishPatch(String version, byte[] bytes) throws Exception {
        // The multipart body is written by hand with the boundary "patch": each part is "--patch",
        // a Content-Disposition line naming the field, a blank line, then the value, and the body
        // ends with "--patch--".
        String part = "--patch\r\nContent-Disposition: form-data; name=\"";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write((part + "version\"\r\n\r\n" + version + "\r\n").getBytes(StandardCharsets.UTF_8));
        // For a null argument only the version part is sent, e.g. version 1.30 with no file, which
        // the backend takes as withdrawing the patch.
        if (bytes != null) {
            body.write((part + "file\"; filename=\"update.apatch\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            body.write(bytes);
            body.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        body.write("--patch--\r\n".getBytes(StandardCharsets.UTF_8));
        // The content type must name the same boundary used in the body, or the parts cannot be
        // split.
        AppTestSupport.post("publishPatch", "multipart/form-data; boundary=patch", body.toByteArray());
    }
}
