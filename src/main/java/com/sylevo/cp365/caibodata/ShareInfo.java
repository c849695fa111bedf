package com.sylevo.cp365.caibodata;

import android.app.Activity;

/**
 * What a share shows: made by CaiboApp.MGListShowPopu, read by ShareToWhereDialog.newInstance.
 */
public class ShareInfo {
    /** the screen that shares (the dialog's owner) */
    public Activity activity;
    /** local path of the share picture */
    public String imagePath;
}
