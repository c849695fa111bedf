/*
 * Share dialog callback: on result -1 it calls showPatientInfoViews and dismisses the share
 * dialog, and for every result it returns false.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.callback.IRespCallBack;

class MGRegistrationOrderActivity$14 implements IRespCallBack {
    final MGRegistrationOrderActivity activity;

    MGRegistrationOrderActivity$14(final MGRegistrationOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onResponse(final int n) {
        if (n == -1) {
            this.activity.showPatientInfoViews();
            this.activity.shareDialog.dismiss();
        }
        return false;
    }
}
