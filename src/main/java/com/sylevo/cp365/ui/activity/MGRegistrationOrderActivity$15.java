/*
 * Builds and shows the share dialog from a screenshot of the share title area. It captures
 * share_title_ll at its current height, restores the patient info views, creates
 * ShareToWhereDialog with the captured image and the QQ listener, starts the image upload, then
 * widens the dialog to the display width and shows it.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.view.Display;
import android.view.WindowManager;

import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.ShareToWhereDialog;
import com.sylevo.cp365.util.ScreenShot;

class MGRegistrationOrderActivity$15 implements Runnable {
    final MGRegistrationOrderActivity activity;
    final IRespCallBack callback;
    final Activity hostActivity;

    MGRegistrationOrderActivity$15(final MGRegistrationOrderActivity activity, final Activity hostActivity, final IRespCallBack callback) {
        super();
        this.activity = activity;
        this.hostActivity = hostActivity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // getHeight returns 0 until the view has been laid out, so this must run after layout to
        // capture a non-empty area.
        this.activity.shareMode = this.activity.share_title_ll.getHeight();
        this.activity.remarkText = ScreenShot.captureView(this.activity, this.activity.share_title_ll, this.activity.shareMode);
        this.activity.showPatientInfoViews();
        this.activity.shareDialog = new ShareToWhereDialog(this.activity, this.hostActivity, this.callback, this.activity.remarkText, this.activity.qqUiListener, this.activity.tencentApi);
        // The upload reply sets the dialog's targetUrl, so the dialog is created before the upload
        // starts.
        MGRegistrationOrderActivity.uploadShareImage(this.activity, this.activity.remarkText);
        final Display defaultDisplay = this.activity.getWindowManager().getDefaultDisplay();
        final WindowManager.LayoutParams attributes = this.activity.shareDialog.getWindow().getAttributes();
        // The dialog window width is set to the full display width before show() is called.
        attributes.width = defaultDisplay.getWidth();
        this.activity.shareDialog.getWindow().setAttributes(attributes);
        this.activity.shareDialog.show();
    }
}
