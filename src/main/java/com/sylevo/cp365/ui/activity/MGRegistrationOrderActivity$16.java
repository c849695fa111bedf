/*
 * Receives the UploadPicData reply for the shared screenshot, stores its URL in unusedString and,
 * if the share dialog already exists, sets that URL as the dialog's targetUrl.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.UploadPicData;

import rx.functions.Action1;

class MGRegistrationOrderActivity$16 implements Action1 {
    final MGRegistrationOrderActivity activity;

    MGRegistrationOrderActivity$16(final MGRegistrationOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void call(final Object o) {
        this.activity.unusedString = ((UploadPicData)o).getUrl();
        if (this.activity.shareDialog != null) {
            this.activity.shareDialog.targetUrl = this.activity.unusedString;
        }
    }
}
