/*
 * Runnable that screenshots the share area and shows the share dialog. It measures share_title_ll,
 * captures it with ScreenShot into keyword, restores the views, builds a ShareToWhereDialog with
 * that capture, starts the image upload, then widens and shows the dialog.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.view.Display;
import android.view.WindowManager;

import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.ShareToWhereDialog;
import com.sylevo.cp365.util.ScreenShot;

class OrderDetailActivity$21 implements Runnable {
    final OrderDetailActivity activity;
    final IRespCallBack callback;
    final Activity hostActivity;

    OrderDetailActivity$21(OrderDetailActivity outer, Activity hostActivity, IRespCallBack callback) {
        this.activity = outer;
        this.hostActivity = hostActivity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The height is read inside run, so it reflects layout at that moment; a view not yet laid
        // out reports zero.
        this.activity.sharePhase = this.activity.share_title_ll.getHeight();
        this.activity.keyword = ScreenShot.capture(this.activity, this.activity.share_title_ll, this.activity.sharePhase);
        this.activity.resetShareViews();
        this.activity.shareDialog = new ShareToWhereDialog(this.activity, this.hostActivity, this.callback, this.activity.keyword, this.activity.uiListener, this.activity.tencent);
        // The upload starts after shareDialog is assigned, so OrderDetailActivity$22 can set the
        // dialog's targetUrl when the upload result arrives.
        OrderDetailActivity.uploadShareImage(this.activity, this.activity.keyword);
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.activity.shareDialog.getWindow().getAttributes();
        // Setting the width to the display width makes the dialog span the full screen.
        lp.width = display.getWidth();
        this.activity.shareDialog.getWindow().setAttributes(lp);
        this.activity.shareDialog.show();
    }
}
