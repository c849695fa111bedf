/*
 * Settings screen with three rows: change password, clear local cache files after confirmation,
 * and toggle the message-notify flag. onCreate loads the flag into a checkbox that cannot be
 * clicked itself, so setvoice, run from the row click, is the only way to flip it. setvoice saves
 * the new state at once.
 */
package com.sylevo.cp365.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.util.CaiboSetting;

import java.io.File;

import org.apache.commons.io.FileUtils;

public class SettingActivity extends BaseActivity {
    

    boolean voiceEnabled;

    AlertDialog.Builder dialogBuilder;
    @Bind(R.id.voicecheckbox)
    CheckBox voiceCheckBox;

    /**
     * Deletes the cache directory and the stored camera files.
     */
    public static void clearCache() {
        // All deletions share one try, so an exception in an earlier delete skips the later ones
        // and is only printed. The first directory is deleted without checking that storage is
        // mounted.
        try {

            File file = new File(Environment.getExternalStorageDirectory(),
                    "/cache");
            if (file.exists()) {
                FileUtils.forceDelete(file);
            }

            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                file = new File(Environment.getExternalStorageDirectory(),
                        "demo/Camera/");
                if (file.exists()) {
                    FileUtils.forceDelete(file);
                }
            }

            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                file = new File(Environment.getExternalStorageDirectory(),
                        "camera.jpg");
                if (file.exists()) {
                    FileUtils.forceDelete(file);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.fixpassword_rl)
    void clickFixPWD(){
        // Passes the current account's trueName under ChangePassWordActivity.usernameKey to the
        // password screen.
        String userName = CaiboApp.getInstance().getAccount().trueName;
        Bundle b = new Bundle();
        b.putString(ChangePassWordActivity.usernameKey, userName);
        readyGo(ChangePassWordActivity.class, b);
    }

    @OnClick(R.id.clearcache_rl)
    void clickCache(){
        // A new builder each time. On confirm, clearCache runs on the UI thread before the toast.
        // Because clearCache swallows exceptions, the success toast appears even when a deletion
        // failed.
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage("确认清空示例健康本地的缓存数据?(图片)");
        dialogBuilder.setTitle("提示");
        dialogBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                clearCache();
                showToast("清除成功");
            }
        });
        dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }



    @OnClick(R.id.message_rl)
    void setvoice() {
        // Flips the checkbox first, then stores its new state under "messagenotify", so the stored
        // flag always matches what is shown.
        voiceCheckBox.setChecked(!voiceCheckBox.isChecked());
        CaiboSetting.putBoolean(this, "messagenotify", voiceCheckBox.isChecked());
        Log.i("TAG", "messagenotify = " + voiceCheckBox.isChecked());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(getResources().getString(R.string.mysettings));
        // Defaults to false when the flag has never been saved.
        voiceEnabled = CaiboSetting.getBoolean(this, "messagenotify", false);
        voiceCheckBox.setChecked(voiceEnabled);
        // Not focusable or clickable, so taps reach the message row and setvoice instead of
        // toggling the box without saving.
        voiceCheckBox.setFocusable(false);
        voiceCheckBox.setClickable(false);
    }




}
