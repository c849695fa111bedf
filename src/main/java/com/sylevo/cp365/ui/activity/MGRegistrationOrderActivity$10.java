/*
 * Error callback that passes every failure straight to the shared ErrorAction handling for the
 * activity and adds no behaviour of its own.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

class MGRegistrationOrderActivity$10 extends ErrorAction {
    final MGRegistrationOrderActivity activity;

    MGRegistrationOrderActivity$10(final MGRegistrationOrderActivity activity, final BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void call(final Throwable t) {
        super.call(t);
    }
}
