/*
 * Error callback for a request that opened a progress dialog: after the shared ErrorAction
 * handling, it closes that dialog so the dialog does not stay on screen.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

class MGRegistrationOrderActivity$12 extends ErrorAction {
    final MGRegistrationOrderActivity activity;

    MGRegistrationOrderActivity$12(final MGRegistrationOrderActivity activity, final BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void call(final Throwable t) {
        super.call(t);
        this.activity.closeDialog();
    }
}
