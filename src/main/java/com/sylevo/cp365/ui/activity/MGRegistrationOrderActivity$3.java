/*
 * Handler that reloads the order detail on a message with what == 1; other messages get only the
 * default Handler handling.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Handler;
import android.os.Message;

class MGRegistrationOrderActivity$3 extends Handler {
    final MGRegistrationOrderActivity activity;

    MGRegistrationOrderActivity$3(final MGRegistrationOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            this.activity.loadOrderDetail();
        }
    }
}
